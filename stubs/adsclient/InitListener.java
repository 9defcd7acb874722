// Stand-in for Mobile Ads' initialisation callback: marks the manager initialised and tells the waiting listeners once.
package adsclient;

import java.util.ArrayList;
import java.util.Map;

public final class InitListener {
    public final AdsSettingManager owner;

    public InitListener(AdsSettingManager owner) {
        this.owner = owner;
    }

    void onInitialized() {
        ArrayList<InitCompleteListener> waiting;
        synchronized (owner.lock) {
            owner.initializing = false;
            owner.initialized = true;
            waiting = new ArrayList<>(owner.listeners);
            owner.listeners.clear();
        }
        Map<String, String> status = owner.getInitializationStatus();
        for (InitCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
