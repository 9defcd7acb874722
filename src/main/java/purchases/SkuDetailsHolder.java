package purchases;

import android.util.Log;

import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;
import com.jalvimex.king.game.MainActivity;

import java.util.List;

import t0.f_2;

/**
 * The purchases-updated listener: a purchase of the remove-ads product makes the app premium, as
 * MainActivity.onCreate reads it back; anything else changes nothing.
 */
public final class SkuDetailsHolder implements PurchasesUpdatedListener {
    public final MainActivity activity;

    public SkuDetailsHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(f_2 result, List<Purchase> purchases) {
        Log.i(MainActivity.TAG, "Purchases: " + result);
        // Any non-zero code drops the whole list unread.
        if (result.responseCode != 0) {
            return;
        }
        for (Purchase purchase : purchases) {
            // A purchase without a productId never matches.
            if (purchase.b.optString("productId").equals("com.kidscheckersking.removeads")) {
                activity.isPremium = true;
                activity.premiumStatus = "true";
                activity.purchaseType = "Purchase";
                // Stored so the premium state survives a restart. Repeated matching purchases just
                // write the same values again.
                activity.saveSharedPreference("Is_Premium_App", "TRUE");
            }
        }
    }
}
