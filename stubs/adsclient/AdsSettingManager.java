// Stand-in for Mobile Ads' MobileAds singleton: initialisation state, waiting listeners and the settings manager.
package adsclient;

import ads.AdServices;

import android.content.Context;

import adrequest.AdRequestConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class AdsSettingManager {
    private static AdsSettingManager instance;

    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<InitCompleteListener> listeners = new ArrayList<>();
    public SettingManager manager;
    public final AdRequestConfig requestConfig = new AdRequestConfig();

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    /**
     * Gives one fixed "MobileAds" entry, READY or NOT_READY, where the Mobile Ads SDK reports a
     * status for each adapter.
     */
    public Map<String, String> getInitializationStatus() {
        return Collections.singletonMap("MobileAds", initialized ? "READY" : "NOT_READY");
    }

    public void ensureManager(Context context) {
        if (manager == null) {
            manager = new SettingManager();
        }
    }

    public void initializeOnCallingThread(Context context) {
        synchronized (settingManagerLock) {
            AdServices.instance.settingsProvider.getSettingsStore().context = context.getApplicationContext();
            manager.initialize();
        }
    }
}
