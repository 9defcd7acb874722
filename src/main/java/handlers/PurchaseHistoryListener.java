/*
 * Sends restored purchase history to the activity's purchases-updated listener.
 */
package handlers;

import billing.PurchaseHistoryResponseListener;

import com.android.billingclient.api.Purchase;
import com.jalvimex.king.game.MainActivity;

import java.util.List;

import t0.f_2;

/** Restores purchases: the purchase history goes to the app's purchases-updated listener. */
public final class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    public final MainActivity activity;

    public PurchaseHistoryListener(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseHistoryResponse(f_2 result, List<Purchase> records) {
        // The same result and records are passed on unchanged, so a restored purchase takes the
        // same path as a new one. For example, the remove-ads product makes the app premium again.
        activity.purchaseListener.onPurchasesUpdated(result, records);
    }
}
