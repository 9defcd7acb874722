// Stand-in for Mobile Ads' native bridge: getWebView() is the bridge's WebView, held in webViewReference.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public abstract class NativeBridge {
    public WebViewReference webViewReference;

    public WebView getWebView() {
        return webViewReference.get();
    }
}
