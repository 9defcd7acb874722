// Stand-in for Play Billing's broadcast manager: hands the end of a purchase flow (from ProxyBillingActivity) to the listener.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.s_2;

import org.json.JSONException;

import t0.o_2;

public final class PurchasesUpdatedReceiver extends BroadcastReceiver {
    public final PurchasesUpdatedListener o;

    public PurchasesUpdatedReceiver(PurchasesUpdatedListener listener) {
        this.o = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        try {
            o.onPurchasesUpdated(o_2.a(s_2.c("BillingBroadcastManager", extras), s_2.a("BillingBroadcastManager", extras)),
                    s_2.purchases(extras));
        } catch (JSONException e) {
            s_2.f("BillingBroadcastManager", "Got an exception trying to decode the purchases!", e);
            o.onPurchasesUpdated(o_2.a("An internal error occurred.", 6), null);
        }
    }
}
