// Stand-in for Mobile Ads' AdRequest: the request an interstitial is loaded with; its Builder builds a plain ad request.
package adrequest;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
