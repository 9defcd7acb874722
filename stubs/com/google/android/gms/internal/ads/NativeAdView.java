// Stand-in for Mobile Ads' native ad view: views holds its views, ad is the ad they are bound to.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public final class NativeAdView {
    public final Views views;
    public final Ad ad = new Ad();
    public final ImageView.ScaleType scaleType;

    public NativeAdView(Views views, ImageView.ScaleType scaleType) {
        this.views = views;
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public static final class Views {
        public final View view;
        public final Map<String, View> primary;
        public final Map<String, View> secondary;

        public Views(View view, Map<String, View> primary, Map<String, View> secondary) {
            this.view = view;
            this.primary = primary;
            this.secondary = secondary;
        }

        public View getView() {
            return view;
        }

        public Map<String, View> getPrimaryViews() {
            return primary;
        }

        public Map<String, View> getSecondaryViews() {
            return secondary;
        }
    }

    public static final class Ad {
        // The views and flag of the last bindViews(..) call.
        public View view;
        public boolean flag;

        public void bindViews(View clicked, View view, Map<String, View> primary, Map<String, View> secondary, boolean flag, ImageView.ScaleType scaleType, int source) {
            this.view = view;
            this.flag = flag;
        }
    }
}
