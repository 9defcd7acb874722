/*
 * Runnable that performs one of four small ad actions on a single target, choosing the action from
 * kind only when run is called. Kind 0 builds and starts an AdSignalsClient from an
 * AdSignalsConfig, kind 1 switches a SwitchableAd, kind 2 rebinds a NativeAdView's views, and any
 * other kind sets skip-silence on an ExoPlayer adapter. Each field is final, so a task always
 * repeats the same action if run more than once.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.AdSignalsClient;
import com.google.android.gms.internal.ads.ExoPlayerAdapter;
import com.google.android.gms.internal.ads.ExoPlayerImpl;
import com.google.android.gms.internal.ads.ListenerSet;
import com.google.android.gms.internal.ads.NativeAdView;
import com.google.android.gms.internal.ads.PlayerListenerEvent;
import com.google.android.gms.internal.ads.SimpleExoPlayer;
import com.google.android.gms.internal.ads.SwitchableAd;

import java.util.Map;
import java.util.concurrent.Executors;

/**
 * kind picks the target's type and the action. flag is passed through, and its meaning depends on
 * kind.
 */
public final class AdTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public AdTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The target is cast inside each case, so a target of the wrong type for its kind fails
        // with ClassCastException at run time, not at construction.
        switch (kind) {
            case 0:
                {
                    AdSignalsConfig config = (AdSignalsConfig) target;
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        String name = config.params.name;
                        Context context = config.context;
                        // The application context is used when available; otherwise the config's
                        // own context is kept.
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext != null) {
                            context = applicationContext;
                        }
                        boolean enabled = config.enabled;
                        AdSignalsClient instance;
                        // Calls to AdSignalsClient.create are serialized on the AdSignalsClient
                        // class lock. Each call is given a new cached thread pool.
                        synchronized (AdSignalsClient.class) {
                            instance = AdSignalsClient.create(name, context, Executors.newCachedThreadPool(), flag, enabled);
                        }
                        instance.start();
                    } catch (NullPointerException e) {
                        // Only a NullPointerException is caught. It is reported under code 2027
                        // with the milliseconds since this case began, so a failure 40 ms in
                        // reports 40.
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        config.errorReporter.report(2027, elapsed, e);
                    }
                    return;
                }
            case 1:
                ((SwitchableAd) target).setOn(flag);
                return;
            case 2:
                {
                    NativeAdView adView = (NativeAdView) target;
                    View view = adView.views.getView();
                    Map primaryViews = adView.views.getPrimaryViews();
                    Map secondaryViews = adView.views.getSecondaryViews();
                    ImageView.ScaleType type = adView.getScaleType();
                    // The first argument is passed as null and the last as 0, while flag and the
                    // view's current scale type are forwarded with the three view lookups.
                    adView.ad.bindViews(null, view, primaryViews, secondaryViews, flag, type, 0);
                    return;
                }
            default:
                {
                    ExoPlayerAdapter adapter = (ExoPlayerAdapter) target;
                    ExoPlayerImpl impl = ((SimpleExoPlayer) adapter.player).player;
                    // Listeners hear only a real change, so running a task whose flag equals the
                    // current setting does nothing.
                    if (impl.skipSilenceEnabled != flag) {
                        impl.skipSilenceEnabled = flag;
                        PlayerListenerEvent event = new PlayerListenerEvent(4, flag);
                        ListenerSet listeners = impl.listeners;
                        // The event is queued under 23 and flushed straight after, inside the same
                        // change check.
                        listeners.queueEvent(23, event);
                        listeners.flushEvents();
                    }
                    return;
                }
        }
    }
}
