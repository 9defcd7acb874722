// Stand-in for Mobile Ads' latency tracker.
package com.google.android.gms.internal.ads;

public final class LatencyTracker {
}
