package app.bridge;

import android.webkit.ValueCallback;

import com.jalvimex.king.game.MainActivity;

import java.io.IOException;
import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the page's size and media JSON, injects saved local storage and device data into the
 * page, and sets orientation.
 */
public final class LocalStorageCallback implements ValueCallback {
    public final BridgeWebViewClient context;
    public final String removeAds;
    public final String removeAdsPurchase;
    public final String languageKey;
    public final String regionCode;

    public LocalStorageCallback(BridgeWebViewClient context, String removeAds, String removeAdsPurchase, String languageKey, String regionCode) {
        this.context = context;
        this.removeAds = removeAds;
        this.removeAdsPurchase = removeAdsPurchase;
        this.languageKey = languageKey;
        this.regionCode = regionCode;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object o) {
        String json = (String) o;
        BridgeWebViewClient client = this.context;
        MainActivity activity = (MainActivity) client.target;
        String deviceBoard = MainActivity.deviceBoard;
        String storageItem = activity.getSharedPreference("LOCAL_STORAGE");
        PrintStream out = System.out;
        out.println("\n STORAGE_ITEM_MSG === " + storageItem);
        // "FALSE" means no storage file exists yet, so an empty one is made and the preference is
        // marked as created.
        boolean relaxedModeSave = storageItem.equals("FALSE");
        Object target = client.target;
        String storageJson = "{}";
        if (relaxedModeSave) {
            ((MainActivity) target).writeFile("{}", "LOCAL_STORAGE.js");
            ((MainActivity) target).saveSharedPreference("LOCAL_STORAGE", "CREATED");
        } else {
            String fileContent = ((MainActivity) target).readFile("LOCAL_STORAGE.js");
            out.println("\n GET_LOCAL_STORAGE_MSG === " + fileContent);
            // A read result of "FALSE" is treated as a missing file, so it is recreated as empty
            // and "{}" is injected.
            if (fileContent.equals("FALSE")) {
                ((MainActivity) target).writeFile("{}", "LOCAL_STORAGE.js");
            } else {
                storageJson = fileContent;
            }
        }
        out.println("\n LOCAL_STORAGE_MSG \n");
        out.println(storageJson);
        out.println("\n\n");
        // Stored content is pasted into script unescaped, so the file must always hold a valid JS
        // value.
        MainActivity.webView.evaluateJavascript("var LOCAL_STORAGE = " + storageJson + "; MSG(LOCAL_STORAGE, \"LOCAL_STORAGE_MSG\" );", null);
        try {
            JSONObject object = new JSONObject(json);
            // Width and Height arrive as strings; a non-number throws NumberFormatException, which
            // is not caught here.
            int width = Integer.parseInt(object.getString("Width"));
            out.println("innerWidth ==== " + width);
            int height = Integer.parseInt(object.getString("Height"));
            out.println("innerHeight ==== " + height);
            String mediaReload = object.getString("Media_Reload");
            out.println("Evaluate_Javascript = " + mediaReload);
            if (mediaReload.equals("true")) {
                out.println("Media_Reload = True ".concat(mediaReload));
                MainActivity.adsEnabled = mediaReload;
            }
            MainActivity.pendingDeepLink = "false";
            ((MainActivity) target).detectTablet("False");
            MainActivity.pendingFlag = MainActivity.isTablet;
            // A non-tablet counts as a phone when one side is over 700 and the other under 700,
            // e.g. 1080x600; 800x800 does not count.
            if (MainActivity.pendingFlag.equals("false") && ((width > 700 && height < 700) || (width < 700 && height > 700))) {
                MainActivity.pendingFlag = "true";
            }
            if (MainActivity.pendingFlag.equals("true")) {
                MainActivity.pendingDeepLink = "true";
                out.println(MainActivity.adsEnabled.equals("true"));
                // With ads enabled a phone is shown as a virtual tablet in landscape and
                // pendingFlag is cleared; otherwise it stays in portrait.
                if (MainActivity.adsEnabled.equals("true")) {
                    out.println("-------- View as Virtual Tablet --------");
                    MainActivity.pendingFlag = "false";
                    ((MainActivity) target).setRequestedOrientation(0);
                } else {
                    ((MainActivity) target).setRequestedOrientation(1);
                }
            } else {
                MainActivity.pendingDeepLink = "false";
                MainActivity.pendingFlag = "false";
                ((MainActivity) target).setRequestedOrientation(0);
            }
            // Saved moves are injected once as an array and then reset to "FALSE"; without any,
            // NEW_MOVES is the string "NONE".
            String newMoves = "\"NONE\"";
            String movesString = ((MainActivity) target).getSharedPreference("Moves_String");
            if (!movesString.equals("FALSE")) {
                newMoves = "[" + movesString + "]";
                ((MainActivity) target).saveSharedPreference("Moves_String", "FALSE");
            }
            String appLink = ((MainActivity) target).deepLinkSegment;
            String initLink = "";
            String importLink;
            // This compares references, not content; only the exact empty literal skips the link,
            // and the link is cleared after one use.
            if (appLink != "") {
                // the link comes from outside the app, so it is quoted as a JS string literal
                importLink = "IMPORT_APP_LINK = " + JSONObject.quote(((MainActivity) target).deepLinkSegment) + "; ";
                ((MainActivity) target).deepLinkSegment = "";
                // INIT_APP_LINK is set before SetToAndroidDevice runs, while IMPORT_APP_LINK is
                // set after it.
                initLink = "INIT_APP_LINK = true; ";
            } else {
                importLink = "";
            }
            // Values go straight into script; boolean fields must hold true or false, and quoted
            // ones must contain no single quotes.
            String js = "javascript:Show_Remove_Ads = " + MainActivity.isEnabled + "; ";
            String js2 = js + "VirtualTablet = " + MainActivity.pendingDeepLink + "; ";
            String js3 = js2 + "var Droid_JS = { ";
            String js4 = js3 + " 'ID': '" + ((MainActivity) target).androidId + "', ";
            String js5 = js4 + " 'Phone': " + MainActivity.pendingFlag + ", ";
            String js6 = js5 + " 'ModelId': '" + MainActivity.deviceBrand + "', ";
            String js7 = js6 + " 'MANUFACTURER_': '" + MainActivity.deviceModel + "', ";
            String js8 = js7 + " 'Remove_Ads': " + this.removeAds + ", ";
            String js9 = js8 + " 'Remove_Ads_Purchase': '" + this.removeAdsPurchase + "', ";
            String js10 = js9 + " 'LanguageKey': '" + this.languageKey + "', ";
            String js11 = js10 + " 'regionCode': '" + this.regionCode + "', ";
            String js12 = js11 + " 'BOARD': '" + MainActivity.deviceBoard + "', ";
            String js13 = js12 + " 'AndroidTV': 'false', ";
            String js14 = js13 + " 'AccessToken': '" + ((MainActivity) target).accessToken + "', ";
            String js15 = js14 + " 'AccessToken_ExpirationTime': '" + ((MainActivity) target).tokenExpiry + "', ";
            String js16 = js15 + " 'NEW_MOVES': " + newMoves + ", ";
            String js17 = js16 + "}; " + initLink;
            String js18 = js17 + "SetToAndroidDevice( Droid_JS ); ";
            String js19 = js18 + importLink;
            MainActivity.webView.evaluateJavascript(js19, null);
            try {
                // The stream stays open in a static field for later use; a missing asset is
                // rethrown as RuntimeException.
                MainActivity.cachedInputStream = ((MainActivity) target).getAssets().open("service-account.json");
                if (((MainActivity) target).isSignedIn) {
                    ((MainActivity) target).importAccessToken();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } catch (JSONException e2) {
            // Page JSON that is malformed or missing a key crashes with RuntimeException.
            throw new RuntimeException(e2);
        }
    }
}
