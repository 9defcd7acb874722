// Stand-in for Mobile Ads' initialisation flags: initialise on a background thread, or on the alternate one; both off.
package com.google.android.gms.internal.ads;

public final class InitFlag {
    public static final InitFlag backgroundThread = new InitFlag(Boolean.FALSE);
    public static final InitFlag alternateThread = new InitFlag(Boolean.FALSE);

    final Boolean value;

    InitFlag(Boolean value) {
        this.value = value;
    }

    public Boolean get() {
        return value;
    }
}
