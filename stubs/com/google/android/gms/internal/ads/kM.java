// Stand-in for Mobile Ads' player: m is its implementation.
package com.google.android.gms.internal.ads;

public final class kM implements GN {
    public final nM m = new nM();
}
