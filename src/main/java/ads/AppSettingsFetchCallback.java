/*
 * Async step that takes a settings-fetch JSON response, keeps any new app settings in the shared
 * AppSettingsStore and reports the outcome. On success it reads appSettingsJson, updates the store
 * under its lock and records latency since startTime. In both outcomes the success flag goes into
 * settingsResult, which is built and reported, and the returned future completes with null.
 */
package ads;

import adsupport.AppSettingsStore;

import metrics.LatencyRecorder;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.AppSettings;
import com.google.android.gms.internal.ads.FetchResultBuilder;
import com.google.android.gms.internal.ads.LatencyTracker;
import com.google.android.gms.internal.ads.ResultReporter;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSettingsFetchCallback implements AsyncFunction<JSONObject, Void> {
    public final Long startTime;
    public final LatencyTracker latencyTracker;
    public final ResultReporter resultListener;
    public final FetchResultBuilder settingsResult;

    public AppSettingsFetchCallback(Long startTime, LatencyTracker latencyTracker, ResultReporter resultListener, FetchResultBuilder settingsResult) {
        this.startTime = startTime;
        this.latencyTracker = latencyTracker;
        this.resultListener = resultListener;
        this.settingsResult = settingsResult;
    }

    @Override
    public final ListenableFuture<Void> apply(JSONObject response) throws JSONException {
        // A missing isSuccessful counts as failure, which leaves the store alone and reports only
        // the false result.
        boolean successful = response.optBoolean("isSuccessful", false);
        if (successful) {
            // getString throws JSONException when appSettingsJson is absent, and that leaves apply
            // before any result is reported.
            String settingsJson = response.getString("appSettingsJson");
            AppSettingsStore store = AdServices.instance.settingsProvider.getSettingsStore();
            store.ensureLoaded();
            synchronized (store.lock) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only a different settings string replaces, persists and notifies. An unchanged
                // or null string just refreshes the timestamp lastUpdateMs.
                if (settingsJson != null && !settingsJson.equals(store.appSettings.json)) {
                    store.appSettings = new AppSettings(currentTimeMillis, settingsJson);
                    SharedPreferences.Editor editor = store.editor;
                    // With no editor the new settings are kept only in memory, but
                    // onSettingsChanged and the listeners still run.
                    if (editor != null) {
                        editor.putString("app_settings_json", settingsJson);
                        store.editor.putLong("app_settings_last_update_ms", currentTimeMillis);
                        store.editor.apply();
                    }
                    store.onSettingsChanged();
                    // Listeners run while the store lock is still held.
                    for (Runnable runnable : store.listeners) {
                        runnable.run();
                    }
                } else {
                    store.appSettings.lastUpdateMs = currentTimeMillis;
                }
            }
            // Latency is taken on the SystemClock.elapsedRealtime clock, so a startTime of 1000
            // read at 1250 records 250 under cld_s. A null startTime records nothing.
            if (startTime != null) {
                LatencyRecorder.record(latencyTracker, "cld_s", SystemClock.elapsedRealtime() - startTime);
            }
        }
        settingsResult.setSuccessful(successful);
        resultListener.report(settingsResult.build());
        return Futures.immediateFuture(null);
    }
}
