// Stand-in for Mobile Ads' ad WebView state: its base URL, ad listener, click signal handler and ad height.
package app.state;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.ClickSignalException;

import errors.AdError;

public final class AdViewState {
    public final Context context;
    public final String baseUrl;
    public Listener listener;
    public ClickSignals clickHandler;
    public int adHeight;

    public AdViewState(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public interface Listener {
        void onAdFailedToLoad(AdError error) throws RemoteException;

        void onAdFailedToLoad(int errorCode) throws RemoteException;

        void onAdResized() throws RemoteException;

        void onAdClicked() throws RemoteException;

        void onAdLeftApplication() throws RemoteException;
    }

    public interface ClickSignals {
        Uri addClickSignals(Uri uri, Context context, View view, Activity activity) throws ClickSignalException;
    }
}
