// Stand-in for Mobile Ads' full-screen callback binder: hands the ad's events on to a FullScreenCallback.
package binders;

import callbacks.FullScreenCallback;

public final class AdCallbackWrapper {
    final FullScreenCallback callback;

    public AdCallbackWrapper(FullScreenCallback callback) {
        this.callback = callback;
    }
}
