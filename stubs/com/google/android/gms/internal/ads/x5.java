// Stand-in for Mobile Ads' ad signals client: i(..) makes one for an app, l() starts it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class x5 {
    public static x5 i(String name, Context context, ExecutorService executor, boolean onClick, boolean enabled) {
        return new x5();
    }

    /** There are no ad signals to collect here, so starting does nothing. */
    public void l() {
    }
}
