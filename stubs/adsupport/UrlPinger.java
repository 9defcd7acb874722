// Stand-in for Mobile Ads' URL pinger: sends nothing, keeps the URLs it was asked to ping.
package adsupport;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UrlPinger {
    public static final List<String> pinged = Collections.synchronizedList(new ArrayList<>());

    public static void ping(Context context, String userAgent, String url) {
        pinged.add(url);
    }
}
