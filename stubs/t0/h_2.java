// Stand-in for Play Billing's SKU details query: asks the service, hands the answer to the listener on the client's handler.
package t0;

import android.os.Bundle;

import billing.PlayBillingClient;
import billing.SkuDetailsResponseListener;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.s_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class h_2 implements Callable<Object> {
    public final PlayBillingClient client;
    public final String type;
    public final ArrayList<String> skus;
    public final SkuDetailsResponseListener listener;

    public h_2(PlayBillingClient client, String type, ArrayList<String> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        Bundle request = new Bundle();
        // All SKUs go into one request here; Play Billing's client splits the list into requests
        // of at most 20 and joins the details they return.
        request.putStringArrayList("ITEM_ID_LIST", skus);
        Bundle answer = client.service.getSkuDetails(3, client.context.getPackageName(), type, request);
        int code = s_2.a("BillingClient", answer);
        f_2 result = o_2.a(s_2.c("BillingClient", answer), code);
        List<SkuDetails> details = null;
        if (code == 0) {
            details = new ArrayList<>();
            for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                details.add(new SkuDetails(json));
            }
        } else {
            client.h(m_2.a(23, 8, result));
        }
        List<SkuDetails> found = details;
        client.c.post(() -> listener.onSkuDetailsResponse(result, found));
        return null;
    }
}
