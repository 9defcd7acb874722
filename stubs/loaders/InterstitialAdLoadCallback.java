// Stand-in for Mobile Ads' InterstitialAdLoadCallback: told the loaded ad or the load error.
package loaders;

import errors.AdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdError error);
}
