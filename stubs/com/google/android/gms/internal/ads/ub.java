// Stand-in for Mobile Ads' loaded interstitial: its binder c shows it and reports to the callback set there.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import binders.AdBinder;

import interstitial.AdHolder;

public final class ub extends AdHolder {
    public final AdBinder c = new AdBinder();

    @Override
    public void b(Activity activity) {
        c.show();
    }
}
