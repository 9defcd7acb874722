/*
 * Runnable that performs one of four activity actions, chosen by an integer mode fixed at
 * construction and reaching the activity through the bridge. Mode 0 shows a loaded interstitial
 * and records the outcome as the string "true" or "false" in a static field. Mode 1 unsubscribes
 * from the topic and then reloads the game URL. Mode 2 passes a device token to the page, and any
 * other value saves the current picker image in theme mode.
 */
package app.bridge;

import com.jalvimex.king.game.MainActivity;

public final class ActivityTask implements Runnable
{
    public final JsBridge bridge;
    public final int mode;

    public ActivityTask(JsBridge jsBridge, int mode)
    {
        this.mode   = mode;
        this.bridge = jsBridge;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                // A null ad means none is ready; the shown flag is still written, so readers of it
                // never see a stale "true" from an earlier show.
                if (bridge.activity.interstitialAd != null) {
                    System.out.println("----------- ISLOADED ------------");
                    bridge.activity.interstitialAd.show(bridge.activity);
                    MainActivity.interstitialShown = "true";
                } else {
                    MainActivity.interstitialShown = "false";
                }
                return;

            case 1:
                MainActivity.unsubscribeFromTopic(bridge.activity);
                bridge.activity.loadGameUrl();
                return;

            case 2:
                System.out.println("deviceToken === ");
                MainActivity.webView.evaluateJavascript("SetDeviceToken( \"" + "" + "\" )", null);
                return;

            default:
                // Assigned before savePickerImage so the mode is already in place when the save
                // runs.
                bridge.activity.pickerMode = "THEME";
                bridge.activity.savePickerImage(bridge.activity.currentFileName, "TRUE");
                return;
        }
    }
}
