// Stand-in for Mobile Ads' video controller: o is its player.
package com.google.android.gms.internal.ads;

public final class Bw {
    public final GN o;

    public Bw(GN o) {
        this.o = o;
    }
}
