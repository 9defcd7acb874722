// Stand-in for Mobile Ads' initialisation runnable: runs the initialisation on the executor it was handed to.
package adsclient;

import android.content.Context;

public final class InitTask implements Runnable {
    public final AdsSettingManager owner;
    public final Context context;

    public InitTask(AdsSettingManager owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.initializeOnCallingThread(context);
    }
}
