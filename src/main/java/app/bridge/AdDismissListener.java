package app.bridge;

import callbacks.FullScreenCallback;

import android.content.pm.ActivityInfo;

import com.jalvimex.king.game.MainActivity;

/**
 * Full-screen ad callback that restores the game once an interstitial closes.
 */
public final class AdDismissListener extends FullScreenCallback {
    public final AdLoadCallback owner;

    public AdDismissListener(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override // callbacks.FullScreenCallback
    public final void onAdDismissed() {
        System.out.println("The ad was dismissed.");
        AdLoadCallback callback = this.owner;
        // The ad may have left the screen in another orientation.
        callback.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        MainActivity.runScript("AdsEventReturn();");
        // A new ad is only requested when phoneFlag is "false"; the load itself runs on the UI
        // thread.
        if (MainActivity.phoneFlag.equals("false")) {
            MainActivity activity = callback.activity;
            activity.getClass();
            activity.runOnUiThread(new UiTask(activity, 0));
        }
    }

    @Override // callbacks.FullScreenCallback
    public final void onAdFailedToShow() {
        System.out.println("The ad failed to show.");
    }

    @Override // callbacks.FullScreenCallback
    public final void onAdShown() {
        System.out.println("The ad was shown.");
    }
}
