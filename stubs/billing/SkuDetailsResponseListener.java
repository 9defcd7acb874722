// Stand-in for Play Billing's SkuDetailsResponseListener.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import t0.f_2;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(f_2 result, List<SkuDetails> details);
}
