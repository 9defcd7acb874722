package com.jalvimex.king.game;

import static org.robolectric.Shadows.shadowOf;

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
        // setup() creates, starts and resumes the activity, so the page and its bridges exist
        // before they are printed.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowWebView page = shadowOf(MainActivity.webView);
        System.out.println("page loads " + page.getLastLoadedUrl() + " with bridges JsObject="
                + page.getJavascriptInterface("JsObject") + " DEVICE_STORAGE=" + page.getJavascriptInterface("DEVICE_STORAGE"));
        // Plays the page's answer to the size query for a 1080 by 1920 screen.
        Host.load(1080, 1920);
    }
}
