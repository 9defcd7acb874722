// Stand-in for Mobile Ads' native ad view: u holds its views, l is the ad they are bound to.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public final class jn {
    public final Views u;
    public final Ad l = new Ad();
    public final ImageView.ScaleType scaleType;

    public jn(Views u, ImageView.ScaleType scaleType) {
        this.u = u;
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType k() {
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

        public View b() {
            return view;
        }

        public Map<String, View> o() {
            return primary;
        }

        public Map<String, View> m() {
            return secondary;
        }
    }

    public static final class Ad {
        // The views and flag of the last m(..) call.
        public View view;
        public boolean flag;

        public void m(View clicked, View view, Map<String, View> primary, Map<String, View> secondary, boolean flag, ImageView.ScaleType scaleType, int source) {
            this.view = view;
            this.flag = flag;
        }
    }
}
