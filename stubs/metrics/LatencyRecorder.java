// Stand-in for Mobile Ads' latency recorder: no latency is read here, so none is kept.
package metrics;

import com.google.android.gms.internal.ads.kp;

public final class LatencyRecorder {
    public static void record(kp tracker, String name, long latencyMs) {
    }
}
