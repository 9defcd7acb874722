// Stand-in for Mobile Ads' app settings: the settings JSON and when it was last fetched (lastUpdateMs).
package com.google.android.gms.internal.ads;

public final class AppSettings {
    public long lastUpdateMs;
    public final String json;

    public AppSettings(long lastUpdateMs, String json) {
        this.lastUpdateMs = lastUpdateMs;
        this.json = json;
    }
}
