// Stand-in for Mobile Ads' InterstitialAd: loads for a non-empty ad unit id; b(activity) shows it.
package interstitial;

import adrequest.InterstitialCallback;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ub;

import errors.AdError;

import loaders.AdLoaderBase;

public abstract class AdHolder {
    public static void load(Context context, String adUnitId, InterstitialCallback request, AdLoaderBase loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.onAdFailedToLoad(new AdError(1, "Invalid request: the ad unit id is empty."));
            return;
        }
        loadCallback.onAdLoaded(new ub());
    }

    public abstract void b(Activity activity);
}
