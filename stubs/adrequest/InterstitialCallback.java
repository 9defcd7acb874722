// Stand-in for Mobile Ads' AdRequest: the request an interstitial is loaded with.
package adrequest;

public final class InterstitialCallback {
    final InterstitialListener builder;

    public InterstitialCallback(InterstitialListener builder) {
        this.builder = builder;
    }
}
