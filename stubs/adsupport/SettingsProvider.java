// Stand-in for Mobile Ads' settings provider: hands out the one app settings store.
package adsupport;

public final class SettingsProvider {
    final AppSettingsStore store = new AppSettingsStore();

    public AppSettingsStore getSettingsStore() {
        return store;
    }
}
