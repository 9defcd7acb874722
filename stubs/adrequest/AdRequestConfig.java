// Stand-in for Mobile Ads' RequestConfiguration: the child-directed and under-age tags, -1 when unset.
package adrequest;

public final class AdRequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
