// Stand-in for Mobile Ads' ad with an on/off setting: t(on) sets it.
package com.google.android.gms.internal.ads;

public final class Yc {
    public boolean on;

    public void t(boolean on) {
        this.on = on;
    }
}
