/*
 * Sends an ad click either to the click listener or to click-tracking URL pings, and tells whether
 * a click can still be handled. openClickUrl acts only when the listener handles clicks or
 * tracking is enabled, and prefers the listener. canHandleClick checks that neither applies, or
 * that clicked is already set.
 */
package ads;

import adsupport.UrlPinger;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.AdClickListener;
import com.google.android.gms.internal.ads.ClickHandlingAd;
import com.google.android.gms.internal.ads.ClickTrackingConfig;

import java.util.Collections;
import java.util.List;

public final class ClickHandler {
    public final AdClickListener clickListener;
    /**
     * Nothing in this class sets clicked; it only widens canHandleClick to true.
     */
    public boolean clicked;
    public final Context context;
    public final ClickTrackingConfig clickTrackingConfig = new ClickTrackingConfig(Collections.emptyList(), false);

    public ClickHandler(Context context, AdClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public final void openClickUrl(String str) {
        // && binds tighter than ||, so this runs when clickListener exists with handlesClicks set, or
        // when click tracking is enabled.
        if (clickListener != null && ((ClickHandlingAd) clickListener).config.handlesClicks || clickTrackingConfig.enabled) {
            // A null URL becomes empty, so neither the listener nor the {NAVIGATION_URL}
            // substitution ever receives null.
            if (str == null) {
                str = "";
            }
            // When clickListener is present it handles the click alone, and the click-tracking URLs
            // are not pinged.
            if (clickListener != null) {
                ((ClickHandlingAd) clickListener).onAdClick(str, null, 3);
                return;
            }
            if (clickTrackingConfig.enabled) {
                List<String> list = clickTrackingConfig.urls;
                // A null URL list pings nothing; empty entries are skipped one by one.
                if (list != null) {
                    for (String url : list) {
                        if (!TextUtils.isEmpty(url)) {
                            // The clicked URL is percent-encoded before substitution, so "a b"
                            // replaces {NAVIGATION_URL} as "a%20b".
                            String target = url.replace("{NAVIGATION_URL}", Uri.encode(str));
                            UrlPinger.ping(context, "", target);
                        }
                    }
                }
            }
        }
    }

    public final boolean canHandleClick() {
        // True when the listener does not handle clicks and tracking is disabled, or whenever
        // clicked is set, whatever the other two conditions say.
        return (clickListener == null || !((ClickHandlingAd) clickListener).config.handlesClicks) && !clickTrackingConfig.enabled || clicked;
    }
}
