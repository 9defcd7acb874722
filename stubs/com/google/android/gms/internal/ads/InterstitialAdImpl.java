// Stand-in for Mobile Ads' loaded interstitial: its binder shows it and reports to the callback set there.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import binders.AdBinder;

import interstitial.AdHolder;

public final class InterstitialAdImpl extends AdHolder {
    public final AdBinder binder = new AdBinder();

    @Override
    public void show(Activity activity) {
        binder.show();
    }
}
