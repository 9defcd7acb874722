// Stand-in for Mobile Ads' settings fetch result builder: g(ok) sets the outcome, m() builds it.
package com.google.android.gms.internal.ads;

public final class Wx {
    boolean success;

    public void g(boolean success) {
        this.success = success;
    }

    public Boolean m() {
        return success;
    }
}
