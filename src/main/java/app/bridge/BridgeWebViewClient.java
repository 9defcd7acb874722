package app.bridge;

import app.ads.AdsGlobals;
import app.state.AdViewState;
import app.util.AdLogger;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvimex.king.game.MainActivity;
import com.google.android.gms.internal.ads.AdErrorFactory;
import com.google.android.gms.internal.ads.ClickSignalException;
import com.google.android.gms.internal.ads.NativeBridge;
import com.google.android.gms.internal.ads.WebViewNativeBridge;
import com.google.android.gms.internal.ads.WebViewReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

public final class BridgeWebViewClient extends WebViewClient
{
    // Selects the behaviour: 0 = game page (MainActivity), 1 = ad view (AdViewState), 2 = native bridge (WebViewNativeBridge)
    public final int kind;
    /**
     * Only cast inside the branch for its kind; passing a target of the wrong type for the kind
     * fails with ClassCastException when that callback fires.
     */
    public final Object target;

    public BridgeWebViewClient(int kind, Object target)
    {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void onPageFinished(WebView webView, String url)
    {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;

                // The stored preference uses "FALSE" to mean no image has been saved; any other
                // value is treated as a file path.
                String imagePath = activity.getSharedPreference("PLAYER_IMAGE");
                activity.pageLoaded = true;
                if (!imagePath.equals("FALSE")) {
                    String imageDataUri = null;
                    File imageFile = new File(imagePath);
                    try (FileInputStream fis = new FileInputStream(imageFile)) {
                        // The buffer is sized from the file length and filled with one read, so
                        // the whole JPEG is encoded in one pass.
                        byte[] bytes = new byte[(int) imageFile.length()];
                        fis.read(bytes);
                        // NO_WRAP keeps the Base64 text on one line, so it can sit inside the
                        // single-quoted JavaScript string literal below.
                        imageDataUri = "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
                        MainActivity.runScript("PLAYER_IMAGE_URI = '" + imageDataUri + "'; ");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // These values are captured now and handed to the callback, because
                // evaluateJavascript reports its result asynchronously after this method returns.
                String removeAdsFinal = activity.premiumStatus;
                String removeAdsType = activity.purchaseType;
                System.out.println("RemoveAdsFinal === " + removeAdsFinal);
                // Tablet detection runs only for non-premium users.
                if (!activity.isPremium)
                    activity.detectTablet("True");

                String displayLanguage = Locale.getDefault().getLanguage();
                System.out.println("---- getDisplayLanguage ----");
                System.out.println(displayLanguage);
                String countryCode = Locale.getDefault().getCountry();
                System.out.println("---- countryCode ----");
                System.out.println(countryCode);
                String forceTablet = activity.getSharedPreference("ForceTablet");
                System.out.println("---- Android Studio SetForceTablet -->> " + forceTablet);
                // "FALSE" again means no value is stored; any other value overrides the static
                // tablet setting.
                if (!forceTablet.equals("FALSE"))
                    MainActivity.tabletView = forceTablet;
                // The script returns an object with Media_Reload and the window size, which
                // LocalStorageCallback receives together with the captured language, country and
                // purchase values.
                MainActivity.webView.evaluateJavascript("(function() { return { Media_Reload: Media_Reload, Width: window.innerWidth, Height: window.innerHeight } })();",
                        new LocalStorageCallback(this, removeAdsFinal, removeAdsType, displayLanguage, countryCode));
                return;

            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError)
    {
        switch (kind) {
            case 1:
                AdViewState adViewState = (AdViewState) target;
                // Both listener overloads are notified, each in its own try, so a RemoteException
                // from the first still lets the second run.
                try {
                    if (adViewState.listener != null)
                        adViewState.listener.onAdFailedToLoad(AdErrorFactory.create(1, null, null));
                } catch (RemoteException e) {
                    AdLogger.logError("#007 Could not call remote method.", e);
                }
                try {
                    if (adViewState.listener != null)
                        adViewState.listener.onAdFailedToLoad(0);
                } catch (RemoteException e) {
                    AdLogger.logError("#007 Could not call remote method.", e);
                }
                return;

            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail)
    {
        switch (kind) {
            case 2:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                NativeBridge nativeBridge = (WebViewNativeBridge) target;
                // The reference is cleared only when the dead WebView is the one this bridge
                // holds; a different WebView is still destroyed but leaves the bridge intact.
                if (nativeBridge.getWebView() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridge.webViewReference = new WebViewReference(null);
                }
                webView.destroy();
                // Returning true tells Android the crash was handled here; returning false would
                // let the system kill the app process.
                return true;

            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        switch (kind) {
            case 1:
                boolean handled = false;
                AdViewState adViewState = (AdViewState) target;
                // URLs under the ad's base URL return false and load normally in the WebView;
                // everything else is consumed here.
                if (!url.startsWith(adViewState.getBaseUrl())) {
                    handled = true;
                    // No ad available: listeners get error code 3 and the ad height is set to 0.
                    if (url.startsWith("gmsg://noAdLoaded")) {
                        try {
                            if (adViewState.listener != null)
                                adViewState.listener.onAdFailedToLoad(AdErrorFactory.create(3, null, null));
                        } catch (RemoteException e) {
                            AdLogger.logError("#007 Could not call remote method.", e);
                        }
                        try {
                            if (adViewState.listener != null)
                                adViewState.listener.onAdFailedToLoad(3);
                        } catch (RemoteException e) {
                            AdLogger.logError("#007 Could not call remote method.", e);
                        }
                        adViewState.setAdHeight(0);
                    } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                        try {
                            if (adViewState.listener != null)
                                adViewState.listener.onAdFailedToLoad(AdErrorFactory.create(1, null, null));
                        } catch (RemoteException e) {
                            AdLogger.logError("#007 Could not call remote method.", e);
                        }
                        try {
                            if (adViewState.listener != null)
                                adViewState.listener.onAdFailedToLoad(0);
                        } catch (RemoteException e) {
                            AdLogger.logError("#007 Could not call remote method.", e);
                        }
                        adViewState.setAdHeight(0);
                    } else if (url.startsWith("gmsg://adResized")) {
                        try {
                            if (adViewState.listener != null)
                                adViewState.listener.onAdResized();
                        } catch (RemoteException e) {
                            AdLogger.logError("#007 Could not call remote method.", e);
                        }
                        String heightParam = Uri.parse(url).getQueryParameter("height");
                        int heightPx = 0;
                        if (!TextUtils.isEmpty(heightParam))
                            try {
                                heightPx = AdsGlobals.instance.densityUtil.dipToPixels(adViewState.context, Integer.parseInt(heightParam));
                            } catch (NumberFormatException e) {
                                heightPx = 0;
                            }
                        adViewState.setAdHeight(heightPx);
                    } else if (!url.startsWith("gmsg://")) {
                        try {
                            if (adViewState.listener != null) {
                                adViewState.listener.onAdClicked();
                                adViewState.listener.onAdLeftApplication();
                            }
                        } catch (RemoteException e) {
                            AdLogger.logError("#007 Could not call remote method.", e);
                        }
                        // If addClickSignals throws, clickUri keeps the parsed original, so the
                        // link still opens without the extra signals.
                        Uri clickUri = Uri.parse(url);
                        if (adViewState.clickHandler != null) {
                            try {
                                clickUri = adViewState.clickHandler.addClickSignals(clickUri, adViewState.context, null, null);
                            } catch (ClickSignalException e) {
                                AdLogger.logWarning("Unable to process ad data", e);
                            }
                            // The URL string is rebuilt only when a click handler exists;
                            // otherwise the original string is used unchanged.
                            url = clickUri.toString();
                        }
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        // ACTION_VIEW hands the link to whatever external app handles it, which is
                        // why onAdLeftApplication is reported above.
                        adViewState.context.startActivity(intent);
                    }
                }
                return handled;

            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
