// Stand-in for Mobile Ads' WebView native bridge: a bridge over one WebView.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class WebViewNativeBridge extends NativeBridge {
    public WebViewNativeBridge(WebView webView) {
        webViewReference = new WebViewReference(webView);
    }
}
