// Stand-in for Mobile Ads' WebView native bridge: a bridge over one WebView.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class Ry extends Py {
    public Ry(WebView webView) {
        b = new az(webView);
    }
}
