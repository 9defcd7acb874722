/*
 * Keeps one SKU from a details query on the activity for later purchase.
 */
package listeners;

import android.util.Log;

import billing.SkuDetailsResponseListener;

import com.android.billingclient.api.SkuDetails;
import com.jalvimex.king.game.MainActivity;

import java.util.List;

import t0.f_2;

/** Keeps the first SKU details that come back as the activity's skuDetails. */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final MainActivity activity;

    public SkuDetailsListener(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(f_2 result, List<SkuDetails> details) {
        Log.i(MainActivity.TAG, "SKU details: " + result);
        // The response code must be 0 and the list non-empty. Only the first entry is kept and the
        // rest are dropped, and a later successful response overwrites the earlier one.
        if (result.responseCode == 0 && !details.isEmpty()) {
            activity.skuDetails = details.get(0);
        }
    }
}
