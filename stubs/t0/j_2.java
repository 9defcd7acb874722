// Stand-in for Play Billing's purchase history query (kind 0) and plain buy intent request (kind 1).
package t0;

import android.os.Bundle;

import billing.PlayBillingClient;
import billing.PurchaseHistoryResponseListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.s_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class j_2 implements Callable<Object> {
    public final PlayBillingClient client;
    // Kind 0: a is the type, b the listener; kind 1: a is the SKU, b its type.
    public final String a;
    public final Object b;
    public final int kind;

    public j_2(PlayBillingClient client, String a, Object b, int kind) {
        this.client = client;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        String packageName = client.context.getPackageName();
        if (kind == 1) {
            return client.service.getBuyIntent(3, packageName, a, (String) b, null);
        }
        // This stub sends one history request with no continuation token, while Play Billing keeps
        // asking for further pages as long as an answer carries a continuation token.
        Bundle answer = client.service.getPurchaseHistory(6, packageName, a);
        int code = s_2.a("BillingClient", answer);
        f_2 result = o_2.a(s_2.c("BillingClient", answer), code);
        List<Purchase> records = null;
        if (code == 0) {
            records = s_2.purchases(answer);
        } else {
            client.h(m_2.a(23, 9, result));
        }
        List<Purchase> found = records;
        PurchaseHistoryResponseListener listener = (PurchaseHistoryResponseListener) b;
        client.c.post(() -> listener.onPurchaseHistoryResponse(result, found));
        return null;
    }
}
