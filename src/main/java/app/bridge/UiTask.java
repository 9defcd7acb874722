package app.bridge;

import com.jalvimex.king.game.MainActivity;

/**
 * Runnable posted to the UI thread; action 0 loads an ad, any other action drops the topic
 * subscription.
 */
public final class UiTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public UiTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0:
                // The ready flag is cleared after each check, so one ready signal loads at most
                // one ad.
                if (MainActivity.isReady.equals("True")) {
                    activity.loadAdMob();
                }
                MainActivity.isReady = "False";
                return;
            default:
                MainActivity.unsubscribeFromTopic(activity);
                return;
        }
    }
}
