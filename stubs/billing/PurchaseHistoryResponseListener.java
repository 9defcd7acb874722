// Stand-in for Play Billing's PurchaseHistoryResponseListener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import t0.f_2;

/**
 * Records arrive as Purchase here; Play Billing hands over PurchaseHistoryRecord.
 */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(f_2 result, List<Purchase> records);
}
