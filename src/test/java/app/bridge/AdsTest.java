/*
 * These tests start MainActivity under Robolectric and follow the ads flow. Mobile Ads starts
 * once, a page load loads an interstitial, and JsBridge messages decide whether to show or reload
 * it, depending on the isReady and phoneFlag statics and the premium flag. Scripts the activity
 * posts are read back after idling the main looper. The last test drives BridgeWebViewClient with
 * ad-view gmsg URLs, a plain link and a gone renderer.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adsclient.AdsSettingManager;

import android.app.Activity;
import android.os.Looper;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import app.state.AdViewState;

import com.google.android.gms.internal.ads.WebViewNativeBridge;
import com.jalvimex.king.game.Host;
import com.jalvimex.king.game.MainActivity;

import errors.AdError;

import interstitial.AdHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static MainActivity start() {
        Host.install(RuntimeEnvironment.getApplication());
        MainActivity.phoneFlag = "false";
        // setup takes the activity through create, start and resume, so onCreate's ad and web view
        // setup has already run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String lastScript() {
        // Posted ScriptTasks run only when the main looper is idled, so it must be idled before
        // the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(MainActivity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void startInitialisesAdsOnce() {
        // Mobile Ads is a process-wide singleton: it starts afresh here and is left idle after.
        AdsSettingManager ads = AdsSettingManager.getInstance();
        // Resets the shared manager so this start really initialises it. Afterwards it is
        // initialised, the app is muted, and ReadyListener has logged once.
        ads.initialized = ads.initializing = false;
        ads.manager = null;
        start();
        assertTrue(ads.initialized);
        assertTrue(ads.manager.appMuted);
        assertEquals(1, ShadowLog.getLogsForTag("ReadyListener").size());
        // While initialising is still true, a second start only queues a listener, so nothing new
        // is logged.
        ads.initializing = true;
        start();
        assertEquals(1, ads.listeners.size());
        assertEquals(1, ShadowLog.getLogsForTag("ReadyListener").size());
        ads.initializing = false;
        ads.listeners.clear();
    }

    @Test
    public void pageLoadLoadsAnInterstitialThatTheGameShows() {
        MainActivity activity = start();
        WebView web = MainActivity.webView;
        // Finishing the page load creates the interstitial and tells the page that AdMob is ready.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/App-Beach.htm");
        AdHolder first = activity.interstitialAd;
        assertNotNull(first);
        assertEquals("AdmobIntial = true; ", lastScript());
        JsBridge bridge = new JsBridge(activity);
        // With isReady "False", Load_Local_Ad returns "true" and calls AdsEventReturn. It sets
        // orientation 0, which is landscape, and leaves the loaded ad alone.
        MainActivity.isReady = "False";
        assertEquals("true", bridge.postMessage("Load_Local_Ad", ""));
        assertEquals("AdsEventReturn();", lastScript());
        assertEquals(0, activity.getRequestedOrientation());
        assertSame(first, activity.interstitialAd);
        // With isReady "True", Load_Network_Ad loads a new interstitial, resets isReady to "False"
        // and signals AdmobIntial again.
        MainActivity.isReady = "True";
        assertEquals("true", bridge.postMessage("Load_Network_Ad", ""));
        assertEquals("AdmobIntial = true; ", lastScript());
        assertNotSame(first, activity.interstitialAd);
        assertEquals("False", MainActivity.isReady);
        // With phoneFlag "true", the same message leaves isReady at "True".
        MainActivity.phoneFlag = "true";
        MainActivity.isReady = "True";
        assertEquals("true", bridge.postMessage("Load_Local_Ad", ""));
        lastScript();
        assertEquals("True", MainActivity.isReady);
        MainActivity.phoneFlag = "false";
        // A premium user gets "false", and isReady is left unchanged.
        activity.isPremium = true;
        assertEquals("false", bridge.postMessage("Load_Local_Ad", ""));
        lastScript();
        assertEquals("True", MainActivity.isReady);
        activity.isPremium = false;
        // Loading with an empty ad unit id ends in the callback clearing interstitialAd, after
        // which Load_Local_Ad returns "false".
        AdHolder.load(activity, "", null, new AdLoadCallback(activity));
        assertNull(activity.interstitialAd);
        assertEquals("false", bridge.postMessage("Load_Local_Ad", ""));
    }

    @Test
    public void resetAdmobAdsLoadsOnTheReadySignalOnly() {
        MainActivity activity = start();
        JsBridge bridge = new JsBridge(activity);
        // The first ResetAdmobAds loads an ad and sets isReady to "False". The second call, with
        // isReady now "False", loads nothing.
        assertEquals("true", bridge.postMessage("ResetAdmobAds", ""));
        assertNotNull(activity.interstitialAd);
        assertEquals("False", MainActivity.isReady);
        activity.interstitialAd = null;
        bridge.postMessage("ResetAdmobAds", "");
        assertNull(activity.interstitialAd);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adViewClientTakesAdUrlsAndDropsAGoneRenderer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdViewState state = new AdViewState(host, "https://ads.test/");
        List<String> heard = new ArrayList<>();
        state.listener = new AdViewState.Listener() {
            public void onAdFailedToLoad(AdError error) { heard.add("event" + error.code); }
            public void onAdFailedToLoad(int code) { heard.add("error" + code); }
            public void onAdResized() { heard.add("resized"); }
            public void onAdClicked() { heard.add("clicked"); }
            public void onAdLeftApplication() { heard.add("left"); }
        };
        // The click handler adds ms=1 to the URL, which shows up in the data of the started
        // activity.
        state.clickHandler = (uri, context, view, activity) -> uri.buildUpon().appendQueryParameter("ms", "1").build();
        BridgeWebViewClient client = new BridgeWebViewClient(1, state);
        WebView web = new WebView(host);
        // At xhdpi the density is 2, so a reported height of 50 becomes an adHeight of 100.
        assertTrue(client.shouldOverrideUrlLoading(web, "gmsg://adResized?height=50"));
        assertEquals(100, state.adHeight);
        // noAdLoaded sets the height to 0 and reports event3 and error3. scriptLoadFailed and a
        // received error each report event1 and error0.
        client.shouldOverrideUrlLoading(web, "gmsg://noAdLoaded");
        assertEquals(0, state.adHeight);
        client.shouldOverrideUrlLoading(web, "gmsg://scriptLoadFailed");
        client.onReceivedError(web, null, null);
        // A URL outside the ad base URL is taken over and opened as an external activity, which
        // reports clicked and then left. A URL under the base loads normally.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://shop.test/"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://ads.test/next"));
        assertEquals(List.of("resized", "event3", "error3", "event1", "error0", "event1", "error0", "clicked", "left"), heard);
        assertEquals("https://shop.test/?ms=1", shadowOf(host).getNextStartedActivity().getDataString());
        WebViewNativeBridge bridge = new WebViewNativeBridge(web);
        // When the renderer is gone, kind 2 returns true, detaches the web view from the bridge
        // and destroys it.
        assertTrue(new BridgeWebViewClient(2, bridge).onRenderProcessGone(web, new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        }));
        assertNull(bridge.getWebView());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
