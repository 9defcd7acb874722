// Stand-in for Mobile Ads' request configuration parcel: the tags handed to the settings manager.
package adsclient;

import adrequest.AdRequestConfig;

public final class RequestConfigParcel {
    public final int childDirectedTag;
    public final int underAgeTag;

    public RequestConfigParcel(AdRequestConfig config) {
        this.childDirectedTag = config.childDirectedTag;
        this.underAgeTag = config.underAgeTag;
    }
}
