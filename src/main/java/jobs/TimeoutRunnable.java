/*
 * Runs when a billing query times out. It reports the timeout through client.h and then completes
 * the waiting listener with o_2.l and no list. Kind 13 treats the listener as a
 * SkuDetailsResponseListener and any other kind as a PurchaseHistoryResponseListener, so the
 * listener given must match the kind.
 */
package jobs;

import billing.PlayBillingClient;
import billing.PurchaseHistoryResponseListener;
import billing.SkuDetailsResponseListener;

import t0.m_2;
import t0.o_2;

/** Reports a timed-out query to its listener: kind 13 SKU details, 14 purchase history. */
public final class TimeoutRunnable implements Runnable {
    public final PlayBillingClient client;
    public final Object listener;
    public final int kind;

    public TimeoutRunnable(PlayBillingClient client, Object listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 13) {
            // The two branches differ only in the second argument to m_2.a (8 here, 9 below) and
            // in which listener type is called.
            client.h(m_2.a(24, 8, o_2.l));
            ((SkuDetailsResponseListener) listener).onSkuDetailsResponse(o_2.l, null);
        } else {
            client.h(m_2.a(24, 9, o_2.l));
            ((PurchaseHistoryResponseListener) listener).onPurchaseHistoryResponse(o_2.l, null);
        }
    }
}
