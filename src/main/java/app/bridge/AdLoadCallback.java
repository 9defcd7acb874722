/*
 * Receives the result of an interstitial ad load for one MainActivity. A failure clears the
 * activity's ad and may mark adShown. A success stores the ad, tells the page scripts it is ready
 * and attaches an AdDismissListener, so that closing the ad restores the page and may request a
 * new ad.
 */
package app.bridge;

import errors.AdError;

import binders.AdBinder;
import binders.AdCallbackWrapper;

import app.util.AdLogger;
import interstitial.AdHolder;
import loaders.InterstitialAdLoadCallback;

import android.os.RemoteException;

import com.jalvimex.king.game.MainActivity;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // loaders.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(AdError error) {
        System.out.println("loadAdError");
        System.out.println(error.message);
        this.activity.interstitialAd = null;
        // Only the initial "NONE" state moves to "YES"; any other value is left as it is.
        if (MainActivity.adShown.equals("NONE")) {
            MainActivity.adShown = "YES";
        }
    }

    @Override // loaders.InterstitialAdLoadCallback
    public final void onAdLoaded(Object loadedAd) {
        AdHolder holder = (AdHolder) loadedAd;
        MainActivity activity = this.activity;
        activity.interstitialAd = holder;
        MainActivity.runScript("AdmobIntial = true; ");
        System.out.println("onAdLoaded");
        AdHolder ad = activity.interstitialAd;
        AdDismissListener listener = new AdDismissListener(this);
        // The holder must be the ads SDK's InterstitialAdImpl class, otherwise the cast fails.
        InterstitialAdImpl adObject = (InterstitialAdImpl) ad;
        adObject.getClass();
        try {
            AdBinder binder = adObject.binder;
            // With no binder the ad gets no dismiss callback, so closing it triggers no reload.
            if (binder != null) {
                binder.setCallback(new AdCallbackWrapper(listener));
            }
        } catch (RemoteException e) {
            // A failed remote call is only logged; the ad stays stored on the activity.
            AdLogger.info("#007 Could not call remote method.", e);
        }
    }
}
