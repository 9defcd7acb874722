// Stand-in for Mobile Ads' latency tracker: latencies in ms by name.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public final class kp {
    public final Map<String, Long> latencies = new HashMap<>();
}
