// Stand-in for Mobile Ads' error builder: create(code, message, cause) makes the AdError that ad listeners get.
package com.google.android.gms.internal.ads;

import errors.AdError;

public final class AdErrorFactory {
    public static AdError create(int code, String message, AdError cause) {
        return new AdError(code, message);
    }
}
