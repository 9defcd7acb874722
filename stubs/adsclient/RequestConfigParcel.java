// Stand-in for Mobile Ads' request configuration parcel, handed to a settings manager that requests no ads.
package adsclient;

import adrequest.AdRequestConfig;

public final class RequestConfigParcel {
    public RequestConfigParcel(AdRequestConfig config) {
    }
}
