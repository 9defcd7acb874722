// Stand-in for the Play Store's in-app billing service: answers unpaid; only a test's own call records a purchase.
package vending;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import billing.InAppBillingService;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class BillingService extends Service {
    static final String PURCHASES = "vending_purchases";

    /** Records a purchase of productId in the store's history: a test's own call, nothing in the app makes one. */
    public static void recordPurchase(Context context, String productId) {
        context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE).edit().putLong(productId, System.currentTimeMillis()).commit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Api();
    }

    static Bundle answer(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }

    final class Api extends Binder implements InAppBillingService {
        Api() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** In-app products at any API version; no subscriptions. */
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Subscriptions get 3, billing unavailable, though the Play Store supports them.
            return "inapp".equals(type) ? 0 : 3;
        }

        /** Every asked id is an in-app product. */
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            ArrayList<String> details = new ArrayList<>();
            if ("inapp".equals(type)) {
                for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
                    details.add("{\"productId\":" + JSONObject.quote(id) + ",\"type\":\"inapp\",\"title\":" + JSONObject.quote(id) + "}");
                }
            }
            Bundle answer = answer(0);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        /** Only the purchases a test recorded. */
        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type) {
            ArrayList<String> purchases = new ArrayList<>();
            if ("inapp".equals(type)) {
                // Every recorded purchase is listed whatever packageName asks; the Play Store
                // keeps purchases per app.
                for (Map.Entry<String, ?> purchase : getSharedPreferences(PURCHASES, MODE_PRIVATE).getAll().entrySet()) {
                    purchases.add("{\"productId\":" + JSONObject.quote(purchase.getKey()) + ",\"purchaseTime\":" + purchase.getValue() + "}");
                }
            }
            Bundle answer = answer(0);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
            return answer;
        }

        /** A purchase flow that ends without payment (PurchaseFlowActivity). */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
            Bundle answer = answer(0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingService.this, 0,
                    new Intent(BillingService.this, PurchaseFlowActivity.class), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }
    }
}
