// Stand-in for Play Billing's BillingClientStateListener.
package billing;

import t0.f_2;

public interface BillingClientStateListener {
    void onBillingSetupFinished(f_2 result);

    void onBillingServiceDisconnected();
}
