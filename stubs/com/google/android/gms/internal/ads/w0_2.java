// Stand-in for Mobile Ads' flag event: the kind of flag and its new value.
package com.google.android.gms.internal.ads;

public final class w0_2 {
    public final int kind;
    public final boolean value;

    public w0_2(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }
}
