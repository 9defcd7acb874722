// Stand-in for Mobile Ads' click tracking config: URLs to ping on a click while enabled is on.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class ClickTrackingConfig {
    public final List<String> urls;
    public final boolean enabled;

    public ClickTrackingConfig(List<String> urls, boolean enabled) {
        this.urls = urls;
        this.enabled = enabled;
    }
}
