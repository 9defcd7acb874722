// Stand-in for Play Billing's BillingClient: talks to the Play Store's billing service (vending.BillingService here).
package billing;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.s_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import t0.f_2;
import t0.m_2;
import t0.o_2;

public final class PlayBillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    /**
     * A fixed string here; Play Billing's client carries its own library version.
     */
    public final String libraryVersion = "stand-in";
    public final Context context;
    /** The main thread's handler: listeners hear results on it. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final PurchasesUpdatedReceiver d;
    public final PendingPurchaseFlags t;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public BillingServiceConnection serviceConnection;
    public InAppBillingService service;
    /** What the service supports: subscriptions (i), buy intent extra params (k), API 9 (l), 15 (o), 17 (q); the rest stay off. */
    public boolean i, k, l, n, o, p, q, r, u;

    public PlayBillingClient(PendingPurchaseFlags flags, Context context, PurchasesUpdatedListener listener) {
        this.t = flags;
        this.context = context;
        this.d = new PurchasesUpdatedReceiver(listener);
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(d, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(d, filter);
        }
    }

    public boolean b() {
        return state == 2;
    }

    public Handler c() {
        return c;
    }

    public void d(f_2 result) {
        d.o.onPurchasesUpdated(result, null);
    }

    public f_2 e() {
        return state == 0 || state == 3 ? o_2.k : o_2.a("An internal error occurred.", 6);
    }

    /** Runs the callable in the background; past 95% of the timeout it is cancelled and timeoutRunnable runs on handler. */
    public Future<?> g(Callable<?> callable, long timeout, Runnable timeoutRunnable, Handler handler) {
        Future<?> future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException e) {
            s_2.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                s_2.e("BillingClient", "Async task is taking too long, cancel it!");
                if (timeoutRunnable != null) {
                    timeoutRunnable.run();
                }
            }
        }, (long) (timeout * 0.95));
        return future;
    }

    public void h(m_2 event) {
        s_2.e("BillingClient", "Failure: " + event);
    }

    public void logSuccess(m_2 event) {
        s_2.d("BillingClient", "Success: " + event);
    }
}
