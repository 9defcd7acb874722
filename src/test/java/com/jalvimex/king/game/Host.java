package com.jalvimex.king.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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
        // Clearing scripts here means each install starts a fresh record for the test.
        scripts.clear();
        PlayStoreHost.install(app);
        GoogleApisHost.start(app);
    }

    /** A page load; the page answers the size query with Width and Height, as App-Beach.htm does. */
    public static void load(int width, int height) {
        ShadowWebView page = shadowOf(MainActivity.webView);
        // Replays the finish of the last loaded URL; the size query it sends is then the last
        // script, so its callback gets the size.
        page.getWebViewClient().onPageFinished(MainActivity.webView, page.getLastLoadedUrl());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"Media_Reload\":false,\"Width\":" + width + ",\"Height\":" + height + "}");
        // Runs the work the size answer posted, such as the scripts built from it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView as the host runs it: keeps every script sent to the page. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Calling super first keeps the last script and its callback that load reads; the
            // script is then added to the record.
            super.evaluateJavascript(script, callback);
            scripts.add(script);
            System.out.println("page <- " + script);
        }
    }
}
