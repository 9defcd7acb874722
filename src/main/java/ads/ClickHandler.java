package ads;

import adsupport.UrlPinger;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Gd;
import com.google.android.gms.internal.ads.He;
import com.google.android.gms.internal.ads.Je;

import java.util.Collections;
import java.util.List;

public final class ClickHandler {
    public final Je adConfig;
    public boolean clicked;
    public final Context context;
    public final Gd clickTrackingConfig = new Gd(Collections.emptyList(), false);

    public ClickHandler(Context context, Je je) {
        this.context = context;
        this.adConfig = je;
    }

    public final void openClickUrl(String str) {
        Gd clickTrackingConfig = this.clickTrackingConfig;
        Je adConfig = this.adConfig;
        // && binds tighter than ||, so this runs when adConfig exists with g.r set, or when click
        // tracking m is on.
        if (adConfig != null && ((He) adConfig).g.r || clickTrackingConfig.m) {
            if (str == null) {
                // A null URL becomes "", so the encoded substitution is also empty.
                str = "";
            }
            // When adConfig is present it handles the click alone, and the click-tracking URLs are
            // not pinged.
            if (adConfig != null) {
                ((He) adConfig).a(str, null, 3);
                return;
            }
            if (clickTrackingConfig.m) {
                List list = clickTrackingConfig.n;
                if (list != null) {
                    for (String url : (List<String>) list) {
                        if (!TextUtils.isEmpty(url)) {
                            // Each non-empty URL gets {NAVIGATION_URL} replaced by the encoded
                            // click URL. For example, "a b" becomes "a%20b".
                            String target = url.replace("{NAVIGATION_URL}", Uri.encode(str));
                            UrlPinger urlPinger = AdServices.instance.urlPinger;
                            UrlPinger.ping(context, "", target);
                        }
                    }
                }
            }
        }
    }

    public final boolean canHandleClick() {
        Je adConfig = this.adConfig;
        // True when neither click path in openClickUrl is enabled, or once clicked is set.
        return (adConfig == null || !((He) adConfig).g.r) && !clickTrackingConfig.m || clicked;
    }
}
