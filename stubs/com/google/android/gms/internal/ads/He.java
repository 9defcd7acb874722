// Stand-in for Mobile Ads' ad that takes its own clicks when g.r is set; a(url, ..) keeps each click it is handed.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class He implements Je {
    public final Config g = new Config();
    public final List<String> clicks = new ArrayList<>();

    public void a(String url, Map<String, String> params, int source) {
        clicks.add(url);
    }

    public static final class Config {
        // The ad handles its clicks itself.
        public boolean r;
    }
}
