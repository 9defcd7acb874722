package compat;

import android.util.Log;

import billing.BillingClientStateListener;

import com.jalvimex.king.game.MainActivity;

import t0.f_2;

/** The billing connection listener: logs how the connection to the billing service goes. */
public final class BillingListener implements BillingClientStateListener {
    /**
     * Neither kind nor activity is kept. Both callbacks only log, and nothing reconnects here
     * after a disconnect.
     */
    public BillingListener(int kind, MainActivity activity) {
    }

    @Override
    public final void onBillingSetupFinished(f_2 result) {
        Log.i(MainActivity.TAG, "Billing setup finished: " + result);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.i(MainActivity.TAG, "Billing service disconnected");
    }
}
