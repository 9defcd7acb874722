// Stand-in for Mobile Ads' weak WebView holder.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewReference extends WeakReference<WebView> {
    public WebViewReference(WebView webView) {
        super(webView);
    }
}
