// Stand-in for Mobile Ads' ad that takes its own clicks when config.handlesClicks is set; onAdClick(url, ..) keeps each click it is handed.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClickHandlingAd implements AdClickListener {
    public final Config config = new Config();
    public final List<String> clicks = new ArrayList<>();

    public void onAdClick(String url, Map<String, String> params, int source) {
        clicks.add(url);
    }

    public static final class Config {
        // The ad handles its clicks itself.
        public boolean handlesClicks;
    }
}
