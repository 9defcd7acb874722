// Stand-in for Mobile Ads' app settings store: the app settings JSON, loaded from and kept in the "admob" preferences of context.
package adsupport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.AppSettings;

import java.util.ArrayList;

public final class AppSettingsStore {
    public final Object lock = new Object();
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public Context context;
    public AppSettings appSettings = new AppSettings(0, null);
    public SharedPreferences.Editor editor;

    /** Loads the stored settings once a context is set; without one the store stays in memory. */
    public void ensureLoaded() {
        synchronized (lock) {
            if (editor != null || context == null) {
                return;
            }
            SharedPreferences preferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
            appSettings = new AppSettings(preferences.getLong("app_settings_last_update_ms", 0), preferences.getString("app_settings_json", null));
            editor = preferences.edit();
        }
    }

    /** Nothing in the stand-in is derived from the settings, so there is nothing to refresh. */
    public void onSettingsChanged() {
    }
}
