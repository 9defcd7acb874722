// Stand-in for Mobile Ads' flag definitions: initialize(context) puts each flag's default in AdSettings.
package com.google.android.gms.internal.ads;

import adsclient.AdSettings;

import android.content.Context;

public final class AdFlags {
    // Whether initialisation may move off the calling thread.
    public static final String INIT_ON_BACKGROUND_THREAD = "gads:init:background_thread";

    public static void initialize(Context context) {
        AdSettings.instance.flags.putIfAbsent(INIT_ON_BACKGROUND_THREAD, Boolean.FALSE);
    }
}
