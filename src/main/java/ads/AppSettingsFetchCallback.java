package ads;

import concurrent.ResultFuture;

import adsupport.AppSettingsStore;

import metrics.LatencyRecorder;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.KC;
import com.google.android.gms.internal.ads.Wx;
import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.ix;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.kp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the JSON response of an app settings fetch. The outcome is reported to settingsResult
 * and resultListener even on failure.
 */
public final class AppSettingsFetchCallback implements KC {
    public final Long startTime;
    public final kp latencyTracker;
    public final ay resultListener;
    public final Wx settingsResult;

    public AppSettingsFetchCallback(Long startTime, kp latencyTracker, ay resultListener, Wx settingsResult) {
        this.startTime = startTime;
        this.latencyTracker = latencyTracker;
        this.resultListener = resultListener;
        this.settingsResult = settingsResult;
    }

    @Override
    public final ResultFuture j(Object object) throws JSONException {
        Long startTime = this.startTime;
        kp latencyTracker = this.latencyTracker;
        ay resultListener = this.resultListener;
        Wx settingsResult = this.settingsResult;
        JSONObject jSONObject = (JSONObject) object;
        // A missing or false isSuccessful counts as failure and leaves stored settings untouched.
        boolean optBoolean = jSONObject.optBoolean("isSuccessful", false);
        if (optBoolean) {
            // getString throws JSONException when appSettingsJson is absent. Nothing is reported
            // in that case.
            String string = jSONObject.getString("appSettingsJson");
            AdServices services = AdServices.instance;
            AppSettingsStore store = services.settingsProvider.getSettingsStore();
            store.ensureLoaded();
            Object lock = store.lock;
            synchronized (lock) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only a different settings string replaces, persists and notifies. An unchanged
                // or null string just refreshes the timestamp f.
                if (string != null && !string.equals(store.appSettings.e)) {
                    store.appSettings = new jf(currentTimeMillis, string);
                    SharedPreferences.Editor editor = store.editor;
                    // Without an editor the new settings are kept in memory only. Listeners are
                    // still notified.
                    if (editor != null) {
                        editor.putString("app_settings_json", string);
                        store.editor.putLong("app_settings_last_update_ms", currentTimeMillis);
                        store.editor.apply();
                    }
                    store.onSettingsChanged();
                    // Listeners run while the store lock is held.
                    for (Runnable runnable : (ArrayList<Runnable>) store.listeners) {
                        runnable.run();
                    }
                } else {
                    store.appSettings.f = currentTimeMillis;
                }
            }
            // Latency is recorded only on success with a start time. startTime must come from
            // SystemClock.elapsedRealtime for the difference to make sense.
            if (startTime != null) {
                LatencyRecorder.record(latencyTracker, "cld_s", SystemClock.elapsedRealtime() - startTime);
            }
        }
        settingsResult.g(optBoolean);
        resultListener.b(settingsResult.m());
        return ix.b1(null);
    }
}
