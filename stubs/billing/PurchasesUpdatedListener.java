// Stand-in for Play Billing's PurchasesUpdatedListener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import t0.f_2;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(f_2 result, List<Purchase> purchases);
}
