// Stand-in for Mobile Ads' app settings store: the app settings JSON, kept in memory.
package adsupport;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.jf;

import java.util.ArrayList;

public final class AppSettingsStore {
    public final Object lock = new Object();
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public jf appSettings = new jf(0, null);
    // No context is handed to the store here, so it has no preferences to write.
    public SharedPreferences.Editor editor;

    /** Nothing is kept in preferences, so there is nothing to load. */
    public void ensureLoaded() {
    }

    /** Nothing in the stand-in is derived from the settings, so there is nothing to refresh. */
    public void onSettingsChanged() {
    }
}
