// Stand-in for Mobile Ads' FullScreenContentCallback: told when a full-screen ad is shown, dismissed or fails to show.
package callbacks;

public abstract class FullScreenCallback {
    public abstract void onAdShown();

    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow();
}
