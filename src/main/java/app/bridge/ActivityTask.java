package app.bridge;

import com.jalvimex.king.game.MainActivity;

public final class ActivityTask implements Runnable
{
    public final JsBridge target;
    public final int mode;

    public ActivityTask(JsBridge jsBridge, int mode)
    {
        this.mode   = mode;
        this.target = jsBridge;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                if (target.activity.interstitialAd != null) {
                    System.out.println("----------- ISLOADED ------------");
                    target.activity.interstitialAd.b(target.activity);
                    MainActivity.pendingPurchase = "true";
                } else {
                    MainActivity.pendingPurchase = "false";
                }
                return;

            case 1:
                MainActivity.unsubscribeFromTopic(target.activity);
                target.activity.loadGameUrl();
                return;

            case 2:
                System.out.println("deviceToken === ");
                MainActivity.webView.evaluateJavascript("SetDeviceToken( \"" + "" + "\" )", null);
                return;

            default:
                target.activity.pickerMode = "THEME";
                target.activity.savePickerImage(target.activity.currentFileName, "TRUE");
                return;
        }
    }
}
