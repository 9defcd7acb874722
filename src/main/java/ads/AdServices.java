package ads;

import adsupport.SettingsProvider;

/**
 * The ads services the ads classes share: the app settings provider.
 */
public final class AdServices {
    /**
     * One shared instance, so every ads class reads the same settings provider.
     */
    public static final AdServices instance = new AdServices();

    public final SettingsProvider settingsProvider = new SettingsProvider();
}
