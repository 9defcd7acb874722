// Stand-in for Mobile Ads' AdRequest: the request an interstitial is loaded with.
package adrequest;

public final class InterstitialCallback {
    public InterstitialCallback(InterstitialListener builder) {
    }
}
