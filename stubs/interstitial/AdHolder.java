// Stand-in for Mobile Ads' InterstitialAd: loads for a non-empty ad unit id; show(activity) shows it.
package interstitial;

import adrequest.AdRequest;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

import errors.AdError;

import loaders.InterstitialAdLoadCallback;

public abstract class AdHolder {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.onAdFailedToLoad(new AdError(1, "Invalid request: the ad unit id is empty."));
            return;
        }
        // The callback runs before load returns; Mobile Ads calls it later, after loading over the
        // network.
        loadCallback.onAdLoaded(new InterstitialAdImpl());
    }

    public abstract void show(Activity activity);
}
