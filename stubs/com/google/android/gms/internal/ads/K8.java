// Stand-in for Mobile Ads' flag definitions: a(context) puts each flag's default in AdSettings.
package com.google.android.gms.internal.ads;

import adsclient.AdSettings;

import android.content.Context;

public final class K8 {
    // Whether initialisation may move off the calling thread.
    public static final String S9 = "gads:init:background_thread";

    public static void a(Context context) {
        AdSettings.instance.flags.putIfAbsent(S9, Boolean.FALSE);
    }
}
