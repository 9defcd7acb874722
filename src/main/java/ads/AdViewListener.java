/*
 * Callbacks for an ad view's close and impression events and for binding a view.
 */
package ads;

import android.view.View;

public interface AdViewListener {
    void onAdClosed();

    void onAdImpression();

    void bindView(View view);
}
