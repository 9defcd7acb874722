// Stand-in for Mobile Ads' ad with an on/off setting: setOn(on) sets it.
package com.google.android.gms.internal.ads;

public final class SwitchableAd {
    public boolean on;

    public void setOn(boolean on) {
        this.on = on;
    }
}
