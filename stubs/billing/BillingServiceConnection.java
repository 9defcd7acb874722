// Stand-in for Play Billing's service connection: on connect it reads what the service supports and reports setup.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.s_2;

import t0.m_2;
import t0.o_2;

public final class BillingServiceConnection implements ServiceConnection {
    public final PlayBillingClient client;
    public final BillingClientStateListener listener;

    public BillingServiceConnection(PlayBillingClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Always reports OK on the calling thread, even if every check fails; Play Billing runs these
     * checks off the main thread and reports billing unavailable when in-app billing is
     * unsupported.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        s_2.d("BillingClient", "Billing service connected.");
        InAppBillingService service = (InAppBillingService) binder.queryLocalInterface(InAppBillingService.DESCRIPTOR);
        String packageName = client.context.getPackageName();
        client.i = service.isBillingSupported(3, packageName, "subs") == 0;
        client.k = service.isBillingSupported(6, packageName, "inapp") == 0;
        client.l = service.isBillingSupported(9, packageName, "inapp") == 0;
        client.o = service.isBillingSupported(15, packageName, "inapp") == 0;
        client.q = service.isBillingSupported(17, packageName, "inapp") == 0;
        client.service = service;
        client.state = 2;
        client.logSuccess(m_2.successEvent(6));
        listener.onBillingSetupFinished(o_2.ok);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        s_2.e("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.state = 0;
        listener.onBillingServiceDisconnected();
    }
}
