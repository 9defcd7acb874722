// Stand-in for Mobile Ads' ad signals client: create(..) makes one for an app, start() starts it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class AdSignalsClient {
    public static AdSignalsClient create(String name, Context context, ExecutorService executor, boolean flag, boolean enabled) {
        return new AdSignalsClient();
    }

    /** There are no ad signals to collect here, so starting does nothing. */
    public void start() {
    }
}
