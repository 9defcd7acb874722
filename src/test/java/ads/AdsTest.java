/*
 * These tests run under Robolectric and cover three areas: fetched app settings reaching the
 * shared store, ClickHandler deciding where a click goes, and AdTask running each of its kinds 0
 * to 3. The settings test works on the process-wide store and its admob preferences, so it sets up
 * the store's context and editor itself before fetching.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adsupport.AppSettingsStore;
import adsupport.UrlPinger;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.AppSettings;
import com.google.android.gms.internal.ads.ClickHandlingAd;
import com.google.android.gms.internal.ads.ExoPlayerAdapter;
import com.google.android.gms.internal.ads.FetchResultBuilder;
import com.google.android.gms.internal.ads.NativeAdView;
import com.google.android.gms.internal.ads.ResultReporter;
import com.google.android.gms.internal.ads.SimpleExoPlayer;
import com.google.android.gms.internal.ads.SwitchableAd;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void settingsFetchStoresNewSettingsOnly() throws Exception {
        // The store is a process-wide singleton: it loads afresh from this test's application.
        AppSettingsStore store = AdServices.instance.settingsProvider.getSettingsStore();
        store.context = RuntimeEnvironment.getApplication();
        store.editor = null;
        int[] runs = {0};
        // Counts how many times the store's listeners are notified over the three fetches.
        store.listeners.add(() -> runs[0]++);
        ResultReporter reported = new ResultReporter();
        String ok = "{'isSuccessful':true,'appSettingsJson':'{}'}";
        new AppSettingsFetchCallback(null, null, reported, new FetchResultBuilder()).apply(new JSONObject(ok));
        SharedPreferences prefs = store.context.getSharedPreferences("admob", 0);
        // A successful fetch writes the settings JSON and a positive update time into the admob
        // preferences.
        assertEquals("{}", prefs.getString("app_settings_json", null));
        assertTrue(prefs.getLong("app_settings_last_update_ms", 0) > 0);
        AppSettings settings = store.appSettings;
        // After the time is zeroed, a second fetch of the same settings only refreshes the time on
        // the existing object, and the store keeps that same instance.
        settings.lastUpdateMs = 0;
        new AppSettingsFetchCallback(null, null, reported, new FetchResultBuilder()).apply(new JSONObject(ok));
        assertTrue(settings.lastUpdateMs > 0);
        assertSame(settings, store.appSettings);
        // A failed fetch leaves the settings as they were. In all, the listeners ran once, for the
        // first fetch only, and the reporter saw true, true and false in fetch order.
        new AppSettingsFetchCallback(null, null, reported, new FetchResultBuilder()).apply(new JSONObject("{'isSuccessful':false}"));
        assertSame(settings, store.appSettings);
        assertEquals(1, runs[0]);
        assertEquals(List.of(true, true, false), reported.results);
    }

    @Test
    public void clickGoesToTheAdConfigUntilClicked() {
        ClickHandlingAd config = new ClickHandlingAd();
        config.config.handlesClicks = true;
        ClickHandler handler = new ClickHandler(null, config);
        // When the config handles clicks, even a null URL is passed to it, recorded here as an
        // empty string. canHandleClick stays false until clicked is set.
        handler.openClickUrl(null);
        assertEquals(List.of(""), config.clicks);
        assertFalse(handler.canHandleClick());
        handler.clicked = true;
        assertTrue(handler.canHandleClick());
        // A handler with no config pings nothing on a click and reports that it can handle clicks.
        ClickHandler plain = new ClickHandler(null, null);
        plain.openClickUrl("https://a.test/");
        assertTrue(UrlPinger.pinged.isEmpty());
        assertTrue(plain.canHandleClick());
    }

    @Test
    public void adTaskRunsEachKind() {
        Object[] error = new Object[2];
        // Kind 0 with a null context sends the reporter code 2027 and a non-negative elapsed time
        // in milliseconds.
        new AdTask(new AdSignalsConfig(new AdSignalsConfig.Params("app"), null, true, (code, ms, e) -> {
            error[0] = code;
            error[1] = ms;
        }), false, 0).run();
        assertEquals(2027, error[0]);
        assertTrue((Long) error[1] >= 0);
        SwitchableAd yc = new SwitchableAd();
        // Kind 1 switches the ad on, and kind 2 binds the given view to the native ad and sets its
        // flag.
        new AdTask(yc, true, 1).run();
        assertTrue(yc.on);
        View view = new View(RuntimeEnvironment.getApplication());
        NativeAdView ad = new NativeAdView(new NativeAdView.Views(view, Map.of(), Map.of()), ImageView.ScaleType.CENTER);
        new AdTask(ad, true, 2).run();
        assertSame(view, ad.ad.view);
        assertTrue(ad.ad.flag);
        SimpleExoPlayer player = new SimpleExoPlayer();
        // Two adapters over the same player together send only one event, whose first value is 23,
        // so kind 3 acts once per player.
        new AdTask(new ExoPlayerAdapter(player), true, 3).run();
        new AdTask(new ExoPlayerAdapter(player), true, 3).run();
        assertEquals(1, player.player.listeners.sent.size());
        assertEquals(23, player.player.listeners.sent.get(0)[0]);
    }
}
