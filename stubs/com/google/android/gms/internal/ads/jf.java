// Stand-in for Mobile Ads' app settings: the settings JSON e and when it was last fetched (f, ms).
package com.google.android.gms.internal.ads;

public final class jf {
    public long f;
    public final String e;

    public jf(long f, String e) {
        this.f = f;
        this.e = e;
    }
}
