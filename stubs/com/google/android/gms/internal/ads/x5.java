// Stand-in for Mobile Ads' ad signals client: i(..) makes one for an app, l() starts it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class x5 {
    final String name;
    final Context context;
    final ExecutorService executor;
    final boolean onClick;
    final boolean enabled;
    public boolean started;

    x5(String name, Context context, ExecutorService executor, boolean onClick, boolean enabled) {
        this.name = name;
        this.context = context;
        this.executor = executor;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    public static x5 i(String name, Context context, ExecutorService executor, boolean onClick, boolean enabled) {
        return new x5(name, context, executor, onClick, enabled);
    }

    public void l() {
        started = true;
    }
}
