// Stand-in for Mobile Ads' initialisation flags: a = initialise on a background thread, b = on the alternate one; both off.
package com.google.android.gms.internal.ads;

public final class j9 {
    public static final j9 a = new j9(Boolean.FALSE);
    public static final j9 b = new j9(Boolean.FALSE);

    final Object value;

    j9(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
