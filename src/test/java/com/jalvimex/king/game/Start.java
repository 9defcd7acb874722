package com.jalvimex.king.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: MainActivity in Robolectric, its host. Run with `mvn -B -q test -Dtest=Start`; it prints what the
 * page is sent. The page's part (answering the size query) is played the way App-Beach.htm answers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Page.class)
public class Start {
    @Test
    public void start() {
        Host.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        WebView webView = MainActivity.webView;
        ShadowWebView page = shadowOf(webView);
        System.out.println("page loads " + page.getLastLoadedUrl() + " with bridges JsObject="
                + page.getJavascriptInterface("JsObject") + " DEVICE_STORAGE=" + page.getJavascriptInterface("DEVICE_STORAGE"));
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"Media_Reload\":false,\"Width\":1080,\"Height\":1920}");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
