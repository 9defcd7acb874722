// Stand-in for Mobile Ads' latency recorder: no latency is read here, so none is kept.
package metrics;

import com.google.android.gms.internal.ads.LatencyTracker;

public final class LatencyRecorder {
    public static void record(LatencyTracker tracker, String name, long latencyMs) {
    }
}
