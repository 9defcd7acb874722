// Stand-in for Mobile Ads' latency recorder: keeps a named latency in ms on the tracker.
package metrics;

import com.google.android.gms.internal.ads.kp;

public final class LatencyRecorder {
    public static void record(kp tracker, String name, long latencyMs) {
        tracker.latencies.put(name, latencyMs);
    }
}
