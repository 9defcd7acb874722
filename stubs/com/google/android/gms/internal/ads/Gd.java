// Stand-in for Mobile Ads' click tracking config: URLs n to ping on a click while m is on.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class Gd {
    public final List<String> n;
    public final boolean m;

    public Gd(List<String> n, boolean m) {
        this.n = n;
        this.m = m;
    }
}
