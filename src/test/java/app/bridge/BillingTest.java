/*
 * Checks in-app billing in MainActivity under Robolectric, either with the Play Store billing
 * service present or with its bind intent removed. Each test first calls start, which installs the
 * host, can unregister the service, builds the activity and wraps it in a JsBridge. post then
 * sends a page key and waits on the billing client's executor and the main looper, so the answers
 * have been logged before the assertions run. Assertions read the client's connection state, the
 * kept SkuDetails, isPremium, the Is_Premium_App preference and log lines under MainActivity.TAG
 * and BillingClient.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.jalvimex.king.game.Host;
import com.jalvimex.king.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import vending.BillingService;
import vending.PurchaseFlowActivity;

/** Billing through the start and the page's keys, against the Play Store stand-in (unpaid unless a test records a purchase). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Page.class)
public class BillingTest {
    MainActivity activity;
    JsBridge bridge;

    /**
     * Removing the resolve info for the billing bind intent has to come before buildActivity,
     * because the activity connects to billing during setup. Host.install clears Host.scripts, so
     * a second start in the same test begins with an empty script list.
     */
    void start(boolean playStore) {
        Host.install(RuntimeEnvironment.getApplication());
        if (!playStore) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(
                    new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                    "com.android.vending");
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = new JsBridge(activity);
    }

    /** Posts a key as the page does and lets the billing client's background work and its answers run. */
    void post(String key) throws Exception {
        bridge.postMessage(key, "");
        // Waiting on a no-op task submitted to the same executor lets the billing work queued
        // earlier by the key run before the main looper is drained. Draining the looper first
        // could miss the callbacks that this work posts.
        activity.billingClient.executor.submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches on a substring of any entry under the tag, so a prefix such as "Response Code: 0,"
     * matches whatever debug message follows it.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void theStartConnectsToThePlayStore() {
        start(true);
        assertTrue(activity.billingClient.b());
        // The activity's own service connection must be among the connections the application has
        // bound.
        assertTrue(shadowOf(activity.getApplication()).getBoundServiceConnections().contains(activity.billingClient.serviceConnection));
        assertTrue(logged(MainActivity.TAG, "Billing setup finished: Response Code: 0,"));
    }

    @Test
    public void withoutAPlayStoreNothingIsConnectedKeptOrBought() throws Exception {
        start(false);
        assertTrue(logged("BillingClient", "Billing service unavailable on device."));
        assertTrue(logged("BillingClient", "reason 41,"));
        assertFalse(activity.billingClient.b());
        post("RemoveAdsInAppInfo");
        assertTrue(logged(MainActivity.TAG, "SKU details: Response Code: -1,"));
        assertNull(activity.skuDetails);
        // With no SkuDetails kept, PurchaseProduct fails at once inside postMessage, and the
        // IllegalArgumentException comes out of post.
        assertEquals("SKU cannot be null.", assertThrows(IllegalArgumentException.class, () -> post("PurchaseProduct")).getMessage());
        // A SkuDetails built by hand with only productId and type gets past the null check, so the
        // purchase reaches the unconnected client and logs an error code instead of throwing.
        activity.skuDetails = new SkuDetails("{\"productId\":\"com.kidscheckersking.removeads\",\"type\":\"inapp\"}");
        post("PurchaseProduct");
        assertTrue(logged(MainActivity.TAG, "Purchases: Response Code: -1,"));
        assertFalse(activity.isPremium);
        // Forcing the client's state field to 1 and then 3 sends connectToBilling down other
        // paths, and each path logs its own reason number.
        activity.billingClient.state = 1;
        activity.connectToBilling();
        assertTrue(logged("BillingClient", "reason 37,"));
        activity.billingClient.state = 3;
        activity.connectToBilling();
        assertTrue(logged("BillingClient", "reason 38,"));
    }

    @Test
    public void removeAdsInAppInfoKeepsTheProductsDetails() throws Exception {
        start(true);
        // RemoveAdsInAppInfo queries the product details and keeps the answer in
        // activity.skuDetails.
        post("RemoveAdsInAppInfo");
        assertEquals("com.kidscheckersking.removeads", activity.skuDetails.b.optString("productId"));
    }

    @Test
    public void purchaseProductRunsAFlowThatEndsUnpaid() throws Exception {
        start(true);
        post("RemoveAdsInAppInfo");
        post("PurchaseProduct");
        // The purchase starts ProxyBillingActivity, and the test plays each hop by hand. It builds
        // the proxy and checks that the proxy launched the BUY_INTENT's sender. It then runs the
        // flow activity from the PendingIntent's saved intent and feeds the flow's result back to
        // the proxy with request code 100.
        Intent proxy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        Activity proxyActivity = Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get();
        PendingIntent buyIntent = proxy.getParcelableExtra("BUY_INTENT");
        assertEquals(buyIntent.getIntentSender(), shadowOf(proxyActivity).getLastIntentSenderRequest().intentSender);
        Activity flow = Robolectric.buildActivity(PurchaseFlowActivity.class, shadowOf(buyIntent).getSavedIntent()).setup().get();
        shadowOf(proxyActivity).callOnActivityResult(100, shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
        // The purchases-updated answer arrives on the main looper, so the looper is drained before
        // the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged(MainActivity.TAG, "Purchases: Response Code: 1,"));
        assertFalse(activity.isPremium);
        assertEquals("FALSE", activity.getSharedPreference("Is_Premium_App"));
    }

    @Test
    public void restoreMakesPremiumOnlyAfterARecordedPurchase() throws Exception {
        start(true);
        post("Restore_Ads_Removed_Purchases");
        assertFalse(activity.isPremium);
        // Restore only makes the app premium for the removeads product, so a recorded coins
        // purchase leaves isPremium false.
        BillingService.recordPurchase(activity, "com.kidscheckersking.coins");
        post("Restore_Ads_Removed_Purchases");
        assertFalse(activity.isPremium);
        BillingService.recordPurchase(activity, "com.kidscheckersking.removeads");
        post("Restore_Ads_Removed_Purchases");
        assertTrue(activity.isPremium);
        assertEquals("TRUE", activity.getSharedPreference("Is_Premium_App"));
        // A fresh activity must come up premium without another restore, and the next page load
        // must send Remove_Ads true and create no interstitial ad.
        start(true);
        assertTrue(activity.isPremium);
        Host.load(1080, 1920);
        assertTrue(Host.scripts.stream().anyMatch(script -> script.contains("'Remove_Ads': true,  'Remove_Ads_Purchase': 'Purchase'")));
        assertNull(activity.interstitialAd);
    }
}
