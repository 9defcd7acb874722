// Stand-in for Mobile Ads' AdRequest.Builder: builds a plain ad request.
package adrequest;

public final class InterstitialListener {
}
