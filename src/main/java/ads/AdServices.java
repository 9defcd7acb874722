package ads;

import adsupport.SettingsProvider;
import adsupport.UrlPinger;

/**
 * The ads services the ads classes share: the app settings provider and the URL pinger.
 */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final SettingsProvider settingsProvider = new SettingsProvider();
    public final UrlPinger urlPinger = new UrlPinger();
}
