// Stand-in for Mobile Ads' player implementation: flag K and its listener set k.
package com.google.android.gms.internal.ads;

public final class nM {
    public boolean K;
    public final aw k = new aw();
}
