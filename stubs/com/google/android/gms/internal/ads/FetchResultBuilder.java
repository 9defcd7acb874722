// Stand-in for Mobile Ads' settings fetch result builder: setSuccessful(ok) sets the outcome, build() builds it.
package com.google.android.gms.internal.ads;

public final class FetchResultBuilder {
    boolean success;

    public void setSuccessful(boolean success) {
        this.success = success;
    }

    public Boolean build() {
        return success;
    }
}
