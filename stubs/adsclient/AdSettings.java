// Stand-in for Mobile Ads' flag registry: flag values by key, filled with defaults by AdFlags.initialize.
package adsclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdSettings {
    public static final AdSettings instance = new AdSettings();

    public final Map<String, Object> flags = new ConcurrentHashMap<>();
}
