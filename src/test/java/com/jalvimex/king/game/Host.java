package com.jalvimex.king.game;

import android.app.Application;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** The host's part, shared by the start and the tests: what a device gives the app. */
public final class Host {
    /** Every script the page was sent, in order (with {@link Page} as the WebView's shadow). */
    public static final List<String> scripts = new ArrayList<>();

    private Host() {
    }

    public static void install(Application app) {
        scripts.clear();
        PlayStoreHost.install(app);
        GoogleApisHost.start(app);
    }

    /** The WebView as the host runs it: keeps every script sent to the page. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            scripts.add(script);
            System.out.println("page <- " + script);
        }
    }
}
