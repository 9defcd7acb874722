package ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.Bw;
import com.google.android.gms.internal.ads.CA;
import com.google.android.gms.internal.ads.GN;
import com.google.android.gms.internal.ads.Yc;
import com.google.android.gms.internal.ads.aw;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.kM;
import com.google.android.gms.internal.ads.nM;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.x5;

import java.util.Map;
import java.util.concurrent.Executors;

/**
 * kind picks the target's type and the action. onClick is passed through, and its meaning depends
 * on kind.
 */
public final class AdTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean onClick;

    public AdTask(Object target, boolean onClick, int kind) {
        this.kind = kind;
        this.target = target;
        this.onClick = onClick;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean onClick = this.onClick;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AdLoader loader = (AdLoader) target;
                    // The start time lets a failure report how many milliseconds were spent before
                    // it.
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        String name = loader.params.name;
                        Context context = loader.context;
                        // The application context is used when available; otherwise the loader's
                        // own context is kept.
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext != null) {
                            context = applicationContext;
                        }
                        boolean enabled = loader.enabled;
                        x5 instance;
                        // Calls to x5.i are serialized on the x5 class lock. Each call is given a
                        // new cached thread pool.
                        synchronized (x5.class) {
                            instance = x5.i(name, context, Executors.newCachedThreadPool(), onClick, enabled);
                        }
                        instance.l();
                    } catch (NullPointerException e) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        loader.errorReporter.report(2027, elapsed, e);
                    }
                    return;
                }
            case 1:
                ((Yc) target).t(onClick);
                return;
            case 2:
                {
                    jn adView = (jn) target;
                    View view = adView.u.b();
                    Map primaryViews = adView.u.o();
                    Map secondaryViews = adView.u.m();
                    ImageView.ScaleType type = adView.k();
                    adView.l.m(null, view, primaryViews, secondaryViews, onClick, type, 0);
                    return;
                }
            default:
                {
                    Bw bw = (Bw) target;
                    int level = CA.a;
                    nM impl = ((kM) (GN) bw.o).m;
                    // An event is sent only when the flag actually changes, so repeating the same
                    // value does nothing.
                    if (impl.K != onClick) {
                        impl.K = onClick;
                        w0_2 event = new w0_2(4, onClick);
                        aw listeners = impl.k;
                        listeners.c(23, event);
                        listeners.b();
                    }
                    return;
                }
        }
    }
}
