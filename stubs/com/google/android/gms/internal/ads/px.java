// Stand-in for Mobile Ads' error builder: g0(code, message, cause) makes the AdError that ad listeners get.
package com.google.android.gms.internal.ads;

import errors.AdError;

public final class px {
    public static AdError g0(int code, String message, AdError cause) {
        return new AdError(code, message);
    }
}
