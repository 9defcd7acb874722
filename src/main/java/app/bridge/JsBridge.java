/*
 * Gives the JavaScript in a WebView page one callable method, postMessage, which picks an action
 * by a string key and sends a string reply back to the page. The actions read and write named
 * local files, refresh an OAuth access token from a bundled service account, query and launch
 * in-app purchases through the activity's PlayBillingClient, gzip and Base64 text, change
 * orientation and system UI, and manage messaging topic subscriptions. Nearly all state lives on
 * the MainActivity instance or its static fields, which these actions change directly.
 * JavascriptInterface methods run on a WebView background thread, so view work is posted with
 * runOnUiThread and the reply goes back before that work runs.
 */
package app.bridge;

import tasks.Task;

import com.google.auth.oauth2.GoogleCredentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.jalvimex.king.game.MainActivity;
import com.google.android.gms.internal.ads.Jq;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.firebase.messaging.FirebaseMessaging;

import common.StorageRestoreTask;
import handlers.PurchaseHistoryListener;
import jobs.TimeoutRunnable;
import listeners.SkuDetailsListener;
import support.TypeCheck;
import util.GzipCodec;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import org.json.JSONObject;

import t0.m_2;
import t0.o_2;

import billing.PendingPurchaseFlags;
import billing.PlayBillingClient;

import tasks.TaskCompletion;
import tasks.TaskExecutors;

/**
 * Holds no state besides the activity reference, so everything a call changes lives on
 * MainActivity or its statics and is shared with any other code that uses that activity.
 */
public final class JsBridge {

    /**
     * Target of nearly every action; the ActivityTask and StorageRestoreTask runnables get this
     * bridge instead, and UiTask gets the activity.
     */
    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    @SneakyThrows
    @JavascriptInterface
    public String postMessage(String key, String value) {
        System.out.println("----------- postMessage ------------");
        System.out.println("----------- " + key + " ------------");
        System.out.println("----------- postMessage ------------");
        // Reset at the start of every call; only a key that matches no case returns it, at the end
        // of the method.
        MainActivity.defaultReply = "None";
        switch (key) {
            //------------------------------------------ JS STORAGE INTERACTION
            case "REFRESH_BEARER_ACCESS_TOKEN":
                // Cleared before the attempt so that any exception from loading, scoping or
                // refreshing the credentials leaves isSignedIn false; it becomes true only after
                // refresh() returns.
                activity.isSignedIn = false;
                System.out.println("Refresh_AccessToken");
                try {
                    System.out.println("Credentials");
                    // Loads the service-account key from the app assets and limits it to
                    // MainActivity.messagingScopes; refresh() makes the network request that fills
                    // getAccessToken().
                    GoogleCredentials credentials =
                            GoogleCredentials.fromStream(activity.getAssets().open("service-account.json")).createScoped(
                                    Arrays.asList(MainActivity.messagingScopes));
                    credentials.refresh();
                    activity.isSignedIn = true;
                    Date expirationTime = credentials.getAccessToken().getExpirationTime();
                    long currentTime = System.currentTimeMillis();
                    // Stores the remaining lifetime in milliseconds, not an absolute time: an
                    // expiry 3,600,000 ms after currentTimeMillis stores 3600000, and an already
                    // past expiry gives a negative value.
                    activity.tokenExpiry = expirationTime.getTime() - currentTime;
                    System.out.println("ExpirationTime === " + activity.tokenExpiry);
                    activity.accessToken = credentials.getAccessToken().getTokenValue();
                    System.out.println("ACCESS_TOKEN === <received>");
                    // Runs only after both accessToken and tokenExpiry are set, so it sees the new
                    // token and its lifetime together.
                    activity.importAccessToken();
                } catch (Exception e) {
                    System.out.println("Token_ERROR_START");
                    e.printStackTrace();
                    System.out.println("Token_ERROR_END");
                }
                // "Good" is returned on both the success and the failure path, so the reply does
                // not show whether a token was obtained; isSignedIn does.
                return "Good";
            case "GET_STORAGE_ITEMS":
                // A readFile result of "FALSE" is replaced by "{}" and written back, so each of
                // the three stores ends up holding at least an empty JSON object and later reads
                // find the file.
                String savedGames = activity.readFile("SAVED_GAMES.js");
                if (savedGames.equals("FALSE")) {
                    activity.writeFile("{}","SAVED_GAMES.js");
                    savedGames = "{}";
                }
                String friendsStorage = activity.readFile("FRIENDS_STORAGE.js");
                if (friendsStorage.equals("FALSE")) {
                    activity.writeFile("{}","FRIENDS_STORAGE.js");
                    friendsStorage = "{}";
                }
                String tournamentStorage = activity.readFile("TOURNAMENT_STORAGE.js");
                if (tournamentStorage.equals("FALSE")) {
                    activity.writeFile("{}","TOURNAMENT_STORAGE.js");
                    tournamentStorage = "{}";
                }
                // Passes the three JSON strings to StorageRestoreTask on the UI thread; "Done"
                // goes back to the page before that task has run.
                activity.runOnUiThread(new StorageRestoreTask(this, savedGames,friendsStorage,tournamentStorage, 4));
                return "Done";
            case "Restore_Ads_Removed_Purchases": {
                System.out.println("Purchase_History");
                // Queries purchase history for "inapp" items; the result goes to
                // PurchaseHistoryListener, never to the page. Each early branch builds m_2.a(code,
                // 9, result) for h and passes the same result to the listener with j_2.q as the
                // record list.
                PlayBillingClient billingClient = activity.billingClient;
                PurchaseHistoryListener historyListener = new PurchaseHistoryListener(12, activity);
                // When b() is false nothing is scheduled: o_2.k is reported with code 2.
                if (!billingClient.b()) {
                    t0.f_2 disconnected = o_2.k;
                    billingClient.h(m_2.a(2, 9, disconnected));
                    historyListener.onPurchaseHistoryResponse(disconnected,
                            com.google.android.gms.internal.play_billing.j_2.q);
                } else if (TextUtils.isEmpty("inapp")) {
                    s_2.e("BillingClient", "Please provide a valid product type.");
                    t0.f_2 invalidType = o_2.f;
                    billingClient.h(m_2.a(50, 9, invalidType));
                    historyListener.onPurchaseHistoryResponse(invalidType,
                            com.google.android.gms.internal.play_billing.j_2.q);
                } else if (billingClient.g(new t0.j_2(billingClient, "inapp", historyListener, 0), 30000L,
                        new TimeoutRunnable(billingClient, historyListener, 14), billingClient.c()) == null) {
                    // The query could not be scheduled; report the current connection state
                    t0.f_2 connectionResult = billingClient.e();
                    // Code 25 marks this case in the m_2.a record, while the listener receives
                    // whatever e() returns.
                    billingClient.h(m_2.a(25, 9, connectionResult));
                    historyListener.onPurchaseHistoryResponse(connectionResult,
                            com.google.android.gms.internal.play_billing.j_2.q);
                }
                // Returns at once, before any scheduled query or its 30000 ms TimeoutRunnable has
                // reported.
                return "Good";
            }
            case "RemoveAdsInAppInfo": {
                // Records the product id on the activity; the details query below asks for the
                // same single id.
                activity.purchaseProductId = "com.kidscheckersking.removeads";
                System.out.println("get_Purchase_Details");
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add("com.kidscheckersking.removeads");
                // The query gets its own copy, so it keeps a list that no later change to skuList
                // can reach.
                ArrayList<String> skuListCopy = new ArrayList<>(skuList);
                PlayBillingClient billingClient = activity.billingClient;
                // Same three-step fallback as the history branch, with 8 in place of 9 in each
                // m_2.a call and null in place of a details list.
                SkuDetailsListener skuDetailsListener = new SkuDetailsListener(1, activity);
                if (!billingClient.b()) {
                    t0.f_2 disconnected = o_2.k;
                    billingClient.h(m_2.a(2, 8, disconnected));
                    skuDetailsListener.onSkuDetailsResponse(disconnected, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    s_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    t0.f_2 emptyType = o_2.e;
                    billingClient.h(m_2.a(49, 8, emptyType));
                    skuDetailsListener.onSkuDetailsResponse(emptyType, null);
                } else if (billingClient.g(new t0.h_2(billingClient, "inapp", skuListCopy, skuDetailsListener), 30000L,
                        new TimeoutRunnable(billingClient, skuDetailsListener, 13), billingClient.c()) == null) {
                    // The query could not be scheduled; report the current connection state
                    t0.f_2 connectionResult = billingClient.e();
                    // Reports the value of e() with code 25 when g returned null.
                    billingClient.h(m_2.a(25, 8, connectionResult));
                    skuDetailsListener.onSkuDetailsResponse(connectionResult, null);
                }
                return "Good";
            }
            case "PurchaseProduct": {
                // The purchase built below comes from activity.skuDetails; this branch never reads
                // purchaseProductId again.
                activity.purchaseProductId = "com.chessmates.removeads";
                System.out.println("PurchaseProduct");
                PlayBillingClient billingClient = activity.billingClient;
                // If activity.skuDetails is null the list holds a single null, and the
                // contains(null) check throws IllegalArgumentException out of postMessage.
                SkuDetails skuDetails = activity.skuDetails;
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                // Always true here, since exactly one element was added on the line above.
                boolean hasDetails = !skuDetailsList.isEmpty();
                if (!hasDetails) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (skuDetailsList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // With several entries, every entry must match the first one's a() value and
                // packageName, but any pair where either side is "play_pass_subs" is exempt; for
                // example a() values "inapp" and "subs" throw "SKUs should have the same type."
                if (skuDetailsList.size() > 1) {
                    SkuDetails first = skuDetailsList.get(0);
                    String firstType = first.a();
                    int typeCount = skuDetailsList.size();
                    for (int i = 0; i < typeCount; i++) {
                        SkuDetails other = skuDetailsList.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                && !firstType.equals(other.a())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    // b is the entry's JSONObject, and optString yields "" for a missing key, so
                    // two entries that both lack packageName count as matching.
                    String firstPackage = first.b.optString("packageName");
                    int packageCount = skuDetailsList.size();
                    for (int i = 0; i < packageCount; i++) {
                        SkuDetails other = skuDetailsList.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                && !firstPackage.equals(other.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // d becomes true only when the first entry has a non-empty packageName; a true d
                // on its own later makes the extra-params check require k.
                t0.e_2 flowParams = new t0.e_2(0);
                flowParams.d = hasDetails && !skuDetailsList.get(0).b.optString("packageName").isEmpty();
                flowParams.b = null;
                flowParams.c = null;
                // TextUtils.isEmpty(null) returns true, so both flags evaluate to false and the
                // exclusivity check cannot throw with these inputs.
                boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldSku && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // Fields m, n and o are copied into the bundle later under prorationMode,
                // oldSkuPurchaseToken and originalExternalTransactionId; 0 and null keep all three
                // keys out.
                Jq updateParams = new Jq(0);
                updateParams.n = null;
                updateParams.m = 0;
                updateParams.o = null;
                flowParams.f = updateParams;
                // h gets its own copy of the entries, and g is set to j_2.q, which is later cast
                // to f_2 and used as the product-details list.
                flowParams.h = new ArrayList<>(skuDetailsList);
                flowParams.e = false;
                flowParams.g = com.google.android.gms.internal.play_billing.j_2.q;
                // The launch runs only when d and d.o are both non-null; otherwise the else at the
                // end calls h with o_2.r and code 12 and makes no d(...) call.
                if (billingClient.d != null && billingClient.d.o != null) {
                    if (!billingClient.b()) {
                        t0.f_2 disconnected = o_2.k;
                        billingClient.h(m_2.a(2, 2, disconnected));
                        // In this branch the result reaches the caller only through d(...);
                        // postMessage still returns "Good".
                        billingClient.d(disconnected);
                    } else {
                        // Only the first entry supplies sku and skuType; it is non-null because
                        // the list was checked earlier to be non-empty and free of nulls.
                        ArrayList<SkuDetails> purchaseList = new ArrayList<>();
                        purchaseList.addAll((ArrayList) flowParams.h);
                        com.google.android.gms.internal.play_billing.f_2 productDetailsList =
                                (com.google.android.gms.internal.play_billing.f_2) flowParams.g;
                        Iterator<SkuDetails> detailsIterator = purchaseList.iterator();
                        SkuDetails firstDetails = detailsIterator.hasNext() ? detailsIterator.next() : null;
                        Iterator productIterator = productDetailsList.iterator();
                        TypeCheck.verify(productIterator.hasNext() ? productIterator.next() : null);
                        String sku = firstDetails.b.optString("productId");
                        String skuType = firstDetails.a();
                        // Only a "subs" type needs i to be true; "inapp" items pass straight on.
                        if (skuType.equals("subs") && !billingClient.i) {
                            s_2.e("BillingClient", "Current client doesn't support subscriptions.");
                            t0.f_2 unsupported = o_2.m;
                            billingClient.h(m_2.a(9, 2, unsupported));
                            billingClient.d(unsupported);
                        } else {
                            if ((flowParams.b != null || flowParams.c != null || ((Jq) flowParams.f).o != null
                                    || ((Jq) flowParams.f).m != 0 || flowParams.d || flowParams.e) && !billingClient.k) {
                                // Any extra option (here, d set from a non-empty packageName)
                                // requires k; without k the flow stops with o_2.g and code 18.
                                s_2.e("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                t0.f_2 unsupported = o_2.g;
                                billingClient.h(m_2.a(18, 2, unsupported));
                                billingClient.d(unsupported);
                                return "Good";
                            }
                            // Two more capability gates, checked in order: more than one item
                            // needs p, and a non-empty product-details list needs q.
                            if (purchaseList.size() > 1 && !billingClient.p) {
                                s_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                t0.f_2 unsupported = o_2.n;
                                billingClient.h(m_2.a(19, 2, unsupported));
                                billingClient.d(unsupported);
                            } else if (!productDetailsList.isEmpty() && !billingClient.q) {
                                s_2.e("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                t0.f_2 unsupported = o_2.p;
                                billingClient.h(m_2.a(20, 2, unsupported));
                                billingClient.d(unsupported);
                            } else {
                                // Both the k path and the non-k path set these three, and the
                                // shared wait below uses them; failureReason is the code logged
                                // when a non-zero response arrives with a null bundle.
                                Activity launchActivity;
                                Future future;
                                int failureReason;
                                if (billingClient.k) {
                                    // Build the extra params bundle for the buy intent
                                    boolean pendingEnabled = billingClient.l;
                                    boolean pendingSubsEnabled = billingClient.r;
                                    PendingPurchaseFlags pendingParams = billingClient.t;
                                    boolean pendingOneTime = pendingParams.oneTimeProducts;
                                    boolean pendingSubs = pendingParams.prepaidPlans;
                                    boolean alternativeBilling = billingClient.u;
                                    String libraryVersion = billingClient.libraryVersion;
                                    Bundle bundle = new Bundle();
                                    // The library version is always put in the bundle; each later
                                    // key is added only when its value is set or non-empty.
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    Jq subscriptionUpdate = (Jq) flowParams.f;
                                    // Zero means no proration mode, so the key is left out.
                                    if (subscriptionUpdate.m != 0) {
                                        bundle.putInt("prorationMode", subscriptionUpdate.m);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.a())) {
                                        bundle.putString("accountId", flowParams.a());
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.e) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String) ((Jq) flowParams.f).n)) {
                                        bundle.putString("oldSkuPurchaseToken", (String) ((Jq) flowParams.f).n);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) ((Jq) flowParams.f).o)) {
                                        bundle.putString("originalExternalTransactionId",
                                                (String) ((Jq) flowParams.f).o);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingEnabled && pendingOneTime) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (pendingSubsEnabled && pendingSubs) {
                                        bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                    }
                                    if (alternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    List productList;
                                    // Offer token, offer id, offer type and docid lists are
                                    // positional: index i belongs to purchaseList.get(i), and an
                                    // entry with no value still adds "" or 0 to keep them aligned.
                                    // Each list goes into the bundle only if at least one entry
                                    // had a real value; skuDetailsTokens differs and collects only
                                    // non-empty tokens.
                                    if (!purchaseList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        launchActivity = activity;
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        boolean hasSerializedDocid = false;
                                        for (SkuDetails details : purchaseList) {
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            JSONObject detailsJson = details.b;
                                            String offerIdToken = detailsJson.optString("offerIdToken");
                                            // Falls back to the snake_case key offer_id_token when
                                            // the camelCase key is missing or empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = detailsJson.optString("offer_id_token");
                                            }
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            String serializedDocid = details.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(offerType);
                                            // optInt gives 0 for a missing key, so only an
                                            // explicit non-zero offer_type sets the flag.
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        productList = productDetailsList;
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        // The first entry travels as the main sku, and entries 1
                                        // to n-1 go to additionalSkus with their types in the same
                                        // order; three entries give two-element lists.
                                        if (purchaseList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseList.size() - 1);
                                            for (int i = 1; i < purchaseList.size(); i++) {
                                                additionalSkus.add(purchaseList.get(i).b.optString("productId"));
                                                additionalSkuTypes.add(purchaseList.get(i).a());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        launchActivity = activity;
                                        productList = productDetailsList;
                                        ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        if (productList.size() > 0) {
                                            TypeCheck.verify(productList.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // A bundle that carries SKU_OFFER_ID_TOKEN_LIST stops here
                                    // with o_2.o and code 21 unless n is true.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.n) {
                                        t0.f_2 unsupported = o_2.o;
                                        billingClient.h(m_2.a(21, 2, unsupported));
                                        billingClient.d(unsupported);
                                        return "Good";
                                    }
                                    // hasPackageName is used again only in the API version choice
                                    // below.
                                    boolean hasPackageName;
                                    if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", firstDetails.b.optString("packageName"));
                                        hasPackageName = true;
                                    } else {
                                        hasPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // If the launching activity was started with a PROXY_PACKAGE
                                    // extra, that name and its versionName go into the bundle; a
                                    // package the PackageManager cannot find is stored as "package
                                    // not found" and the purchase continues.
                                    Intent launchIntent = launchActivity.getIntent();
                                    if (launchIntent == null) {
                                        s_2.e("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(launchIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = launchIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    billingClient.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first matching rule wins: 17 when q is set and product
                                    // details exist, else 15 when o is set and a packageName was
                                    // found, else 9 when l is set, else 6. For example, q true
                                    // with an empty product list, o true and a packageName present
                                    // gives 15.
                                    int apiVersion = billingClient.q && !productList.isEmpty() ? 17
                                            : billingClient.o && hasPackageName ? 15 : billingClient.l ? 9 : 6;
                                    // Scheduled with a 5000 ms limit and no timeout runnable; a
                                    // null Future is handled in the shared block below.
                                    future = billingClient.g(new t0.i_2(billingClient, apiVersion, sku, skuType, flowParams, bundle),
                                            5000L, null, billingClient.c);
                                    failureReason = 78;
                                } else {
                                    // Without k no bundle is built, and j_2 receives only sku and
                                    // skuType.
                                    launchActivity = activity;
                                    future = billingClient.g(new t0.j_2(billingClient, sku, skuType, 1), 5000L, null,
                                            billingClient.c);
                                    failureReason = 80;
                                }
                                try {
                                    // A null Future is reported like the query branches: o_2.k
                                    // with code 25.
                                    if (future == null) {
                                        t0.f_2 disconnected = o_2.k;
                                        billingClient.h(m_2.a(25, 2, disconnected));
                                        billingClient.d(disconnected);
                                        return "Good";
                                    }
                                    // Blocks the bridge thread for up to 5000 ms; a longer wait
                                    // throws TimeoutException, which the first catch handles.
                                    Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    // A non-zero code from s_2.a counts as failure: it is logged,
                                    // turned into a result with the message from s_2.c, recorded
                                    // with code 23 (or failureReason when the bundle is null) and
                                    // passed to d(...).
                                    int responseCode = s_2.a("BillingClient", buyBundle);
                                    String debugMessage = s_2.c("BillingClient", buyBundle);
                                    if (responseCode != 0) {
                                        s_2.e("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        t0.f_2 errorResult = o_2.a(debugMessage, responseCode);
                                        billingClient.h(m_2.a(buyBundle != null ? 23 : failureReason, 2, errorResult));
                                        billingClient.d(errorResult);
                                        return "Good";
                                    }
                                    // On success the PendingIntent under BUY_INTENT is forwarded
                                    // to ProxyBillingActivity, which the launching activity
                                    // starts; postMessage returns "Good" without waiting for the
                                    // user's choice.
                                    Intent buyIntent = new Intent(launchActivity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT",
                                            (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                    launchActivity.startActivity(buyIntent);
                                } catch (TimeoutException | CancellationException ex) {
                                    // A timeout or a cancelled Future maps to o_2.l with code 4;
                                    // any other exception, such as an interrupted or failed get or
                                    // a ClassCastException, maps to o_2.k with code 5.
                                    s_2.f("BillingClient",
                                            "Time out while launching billing flow. Try to reconnect", ex);
                                    t0.f_2 timedOut = o_2.l;
                                    billingClient.h(m_2.a(4, 2, timedOut));
                                    billingClient.d(timedOut);
                                } catch (Exception ex) {
                                    s_2.f("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect", ex);
                                    t0.f_2 disconnected = o_2.k;
                                    billingClient.h(m_2.a(5, 2, disconnected));
                                    billingClient.d(disconnected);
                                }
                                return "Good";
                            }
                        }
                    }
                } else {
                    // Reached when d or d.o is null: h records o_2.r, and d(...) is not called.
                    billingClient.h(m_2.a(12, 2, o_2.r));
                }
                return "Good";
            }

            //------------------------------------------ VIEW CONTROLLER
            case "FILE_NAME":
                // FILE_NAME and SET_LOCAL_FILE_NAME both set the static localFileName that
                // SAVE_LOCAL_FILE writes to, so the name must arrive before the save; being
                // static, it is shared by every activity and bridge instance.
                MainActivity.localFileName = value;
                return "Good";
            case "SAVE_LOCAL_FILE":
                activity.writeFile(value, MainActivity.localFileName);
                return "Good";
            case "OPEN_LOCAL_FILE":
                // No "FALSE" replacement is done here, unlike GET_STORAGE_ITEMS, so the page
                // receives readFile's result exactly as returned.
                return activity.readFile(value);
            case "Save_Picker_Image":
                activity.runOnUiThread(new ActivityTask(this,3));
                return "Good";
            case "CompressString":
                // Base64.DEFAULT adds line breaks every 76 characters; DecompressString decodes
                // with the same flag, which accepts them, and expects a gzip stream inside.
                String compressed = Base64.encodeToString(GzipCodec.compress(value), Base64.DEFAULT);
                System.out.println("\n" +
                        "------------\n" +
                        "Compress\n" +
                        "------------\n" +
                        value +
                        "\n" +
                        "------------\n" +
                        "\n" +
                        "------------\n" +
                        "Compress Data\n" +
                        compressed +
                        "\n" +
                        "------------\n");
                return compressed;
            case "DecompressString":
                System.out.println();
                // Undoes the encoding step by step: Base64 text to bytes, bytes through
                // GZIPInputStream, then UTF-8 characters read in 1024-char chunks until read
                // returns -1. Malformed Base64 or non-gzip data throws, and @SneakyThrows passes
                // that exception to the caller.
                byte[] compressedBytes = Base64.decode(value, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(compressedBytes);
                GZIPInputStream gzip = new GZIPInputStream(bais);
                BufferedReader br = new BufferedReader(new InputStreamReader(gzip, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                char[] chunk = new char[1024];
                int count;
                while ((count = br.read(chunk)) > 0) {
                    sb.append(chunk, 0, count);
                }
                // Closing the reader already closes the gzip and byte streams it wraps, so the two
                // later close calls have no further effect.
                br.close();
                gzip.close();
                bais.close();
                String result = sb.toString();
                System.out.println("\n" +
                        "------------\n" +
                        "Decompress\n" +
                        "------------\n" +
                        value +
                        "\n" +
                        "------------\n" +
                        "\n" +
                        "------------\n" +
                        "Decompress Data\n" +
                        result +
                        "\n" +
                        "------------\n");
                return result;
            case "SetForceTablet":
                System.out.println("SetForceTablet");
                // The value is stored exactly as sent, with no check on its content.
                activity.saveSharedPreference("ForceTablet",value);
                return "Good";
            case "ResetAdmobAds":
                // UiTask runs later on the UI thread; "true" is returned straight away.
                activity.runOnUiThread(new UiTask(activity, 0));
                return "true";
            case "PORTRAIT":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return "PORTRAIT";
            case "LANDSCAPE":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return "LANDSCAPE";
            case "FullScreen":
                activity.hideSystemUi();
                return "true";
            case "ShareButtonTapped":
                System.out.println("Share_Button_Tapped");
                System.out.println(value);
                // value becomes the plain-text body shown in the system share chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, value);
                activity.startActivity(Intent.createChooser(shareIntent, "Send via..."));
                return "Good";
            case "Show_Remove_Ads":
                // Always sets the static flag to "false"; value is ignored.
                MainActivity.showRemoveAds = "false";
                return "Good";
            case "InGame":
                // Only the exact string "TRUE" turns network-game mode on; any other string, such
                // as "true", turns it off, and a null value throws NullPointerException.
                if (value.equals("TRUE")) {
                    activity.isNetworkGame = true;
                } else {
                    activity.isNetworkGame = false;
                }
                return "Good";
            case "InitApp":
                activity.runOnUiThread(new ActivityTask(this,1));
                return "Done";
            case "Open_Picker":
                // pickerMode changes only for the three values checked below and otherwise keeps
                // its earlier setting; PLAYER_IMAGE also sets scaleMode to 128, and the chosen
                // image comes back to the activity under imagePickRequestCode.
                activity.currentFileName = value;
                System.out.println("request === " + value);
                if(value.equals("Phone_Picker_URL") || value.equals("Tablet_Picker_URL")) {
                    activity.pickerMode = "THEME";
                }
                if(value.equals("PLAYER_IMAGE")) {
                    activity.pickerMode = "PLAYER_IMAGE";
                    activity.scaleMode = 128;
                }
                System.out.println(value.equals("Tablet_Picker_URL"));
                System.out.println("PICKER_CMD === " + activity.pickerMode);
                Intent pickerIntent = new Intent();
                pickerIntent.setType("image/*");
                pickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(Intent.createChooser(pickerIntent, "Select Picture"),
                        activity.imagePickRequestCode);
                return "Good";
            case "FCM_MESSAGE":
                activity.sendTopicMessage(value);
                return "Good";
            case "SubscribeToTopic":
                // value must be a JSON object with string fields AccountType and TopicId;
                // getString throws JSONException if either is missing.
                JSONObject json = new JSONObject(value);
                String accountType = json.getString("AccountType");
                String topicId = json.getString("TopicId");
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                TopicUpdater continuation = new TopicUpdater(topicId, 1);
                // Chain the subscription onto the messaging subscriber task on the main executor
                Task subscriberTask = messaging.topicsSubscriberTask;
                // Order matters here: the TaskCompletion is queued before flushListeners is
                // called, and SubscribeCallback is attached to subscribeTask, the same task passed
                // into that TaskCompletion.
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                Task subscribeTask = new Task();
                TaskCompletion successListener = new TaskCompletion(mainExecutor, continuation, subscribeTask);
                subscriberTask.listenerQueue.add(successListener);
                subscriberTask.flushListeners();
                subscribeTask.addListener(new SubscribeCallback(activity, topicId, accountType, topicId));
                // Saved at once, before the subscription outcome is known.
                activity.saveSharedPreference("AccountType",accountType);
                return "Good";
            case "UnsubscribeFromTopic":
                MainActivity.unsubscribeFromTopic(activity);
                return "Good";
            case "SET_LOCAL_FILE_NAME":
                MainActivity.localFileName = value;
                return "Good";
            case "GameTurn":
                System.out.println("-----GameTurn------");
                // Any positive value is clamped to 1, so gameTurn ends as 1 or a value of zero or
                // less: "7" gives 1, "0" gives 0, "-3" gives -3; non-numeric text throws
                // NumberFormatException.
                activity.gameTurn = Long.parseLong(value);
                if(activity.gameTurn > 0) {
                    activity.gameTurn = 1;
                }
                System.out.println("        GAME TURN ==== " + activity.gameTurn);
                System.out.println("        END GAME TURN");
                return "Good";
            case "FCM_ZIPPED_MESSAGE":
                // Same encoding as CompressString, but nothing is logged.
                return Base64.encodeToString(GzipCodec.compress(value), Base64.DEFAULT);
            case "OpenURL":
                System.out.println("-----OpenURL------" + key);
                return "Good";
            case "OpenFacebook":
                System.out.println("-----OpenURL------" + key);
                // Opens a fixed web page with ACTION_VIEW; value is not used.
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                activity.startActivity(facebookIntent);
                return "Good";
            case "RematchMenu":
                if (value.equals("TRUE")) {}
                return "Good";
            case "Load_Local_Ad":
            case "Load_Network_Ad":
                // Premium users get "false" and nothing is posted; otherwise the reply is the
                // static interstitialShown value read now, before the posted task has run.
                if(activity.isPremium) return "false";
                activity.runOnUiThread(new ActivityTask(this,0));
                return MainActivity.interstitialShown;
            case "GetDeviceToken":
                // The posted task runs later, while unsubscribeFromTopic runs at once on the
                // calling thread; the page gets an empty string either way.
                activity.runOnUiThread(new ActivityTask(this,2));
                MainActivity.unsubscribeFromTopic(activity);
                return "";
            case "GamePlayers":
                Long.parseLong(value);
                return "Good";
            case "PLAYER_DATA":
                // Reuses the json variable declared in the SubscribeToTopic case, since cases
                // share one switch scope; all three keys are required and read as strings.
                json = new JSONObject(value);
                activity.myTurn = json.getString("MY_TURN");
                activity.playerId = json.getString("PLAYER_ID");
                activity.nonPlayer = json.getString("NON_PLAYER");
                return "Good";
            case "COPY":
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText( "demo", value);
                clipboard.setPrimaryClip(clipData);
            case "PASTE":
                ClipboardManager clipboard2 = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Returns "NONE" when there is no primary clip; otherwise only the first item is
                // read, and coerceToText turns URI or intent items into text as well.
                if (!clipboard2.hasPrimaryClip())
                    return "NONE";
                ClipData clip = clipboard2.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);
                CharSequence str = item.coerceToText(activity);
                return str.toString();
        }
        // Only keys that match no case reach this line.
        System.out.println("Default PostMessage Return");
        return MainActivity.defaultReply;
    }
}
