// Stand-in for Mobile Ads' client globals: densityUtil turns dp into pixels.
package app.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdsGlobals {
    public static final AdsGlobals instance = new AdsGlobals();

    public final DensityUtil densityUtil = new DensityUtil();

    public static final class DensityUtil {
        public int dipToPixels(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
