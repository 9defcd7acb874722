// Stand-in for Mobile Ads' native bridge: a() is the bridge's WebView, held in b.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public abstract class Py {
    public az b;

    public WebView a() {
        return b.get();
    }
}
