// Stand-in for Mobile Ads' interstitial binder: shows the ad, reports it shown, and dismissed on the next main-loop turn.
package binders;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class AdBinder {
    AdCallbackWrapper callback;

    public void setCallback(AdCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }

    public void show() {
        AdCallbackWrapper wrapper = callback;
        if (wrapper == null) {
            return;
        }
        wrapper.callback.onAdShown();
        // The stand-in ad has nothing to show, so it closes as soon as the main thread is free.
        new Handler(Looper.getMainLooper()).post(wrapper.callback::onAdDismissed);
    }
}
