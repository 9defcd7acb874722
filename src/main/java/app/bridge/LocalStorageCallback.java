/*
 * Handles the value returned by a page script: a JSON string with the viewport size and a media
 * reload flag. It first loads the saved storage file into the page as LOCAL_STORAGE, then decides
 * phone or tablet layout and the screen orientation. Next it hands the page one Droid_JS object
 * with device, purchase, token, pending moves and deep link data. Last, it opens the bundled
 * service account asset. The phone and tablet state lives in MainActivity statics, and
 * AdDismissListener reads phoneFlag to decide whether to request a new ad.
 */
package app.bridge;

import android.content.pm.ActivityInfo;
import android.webkit.ValueCallback;

import com.jalvimex.king.game.MainActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalStorageCallback implements ValueCallback {
    public final BridgeWebViewClient client;
    public final String removeAds;
    public final String removeAdsPurchase;
    public final String languageKey;
    public final String regionCode;

    public LocalStorageCallback(BridgeWebViewClient client, String removeAds, String removeAdsPurchase, String languageKey, String regionCode) {
        this.client = client;
        this.removeAds = removeAds;
        this.removeAdsPurchase = removeAdsPurchase;
        this.languageKey = languageKey;
        this.regionCode = regionCode;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object o) {
        String json = (String) o;
        MainActivity activity = (MainActivity) client.target;
        String storageItem = activity.getSharedPreference("LOCAL_STORAGE");
        System.out.println("\n STORAGE_ITEM_MSG === " + storageItem);
        // A stored "FALSE" means no storage file has been made yet, so an empty object is written
        // and the preference is marked CREATED.
        boolean noStorageYet = storageItem.equals("FALSE");
        String storageJson = "{}";
        if (noStorageYet) {
            activity.writeFile("{}", "LOCAL_STORAGE.js");
            activity.saveSharedPreference("LOCAL_STORAGE", "CREATED");
        } else {
            String fileContent = activity.readFile("LOCAL_STORAGE.js");
            System.out.println("\n GET_LOCAL_STORAGE_MSG === " + fileContent);
            // A "FALSE" read result is treated as an unreadable file: the file is overwritten with
            // "{}" and the page gets "{}" as well.
            if (fileContent.equals("FALSE")) {
                activity.writeFile("{}", "LOCAL_STORAGE.js");
            } else {
                storageJson = fileContent;
            }
        }
        System.out.println("\n LOCAL_STORAGE_MSG \n");
        System.out.println(storageJson);
        System.out.println("\n\n");
        // storageJson is inserted as a raw script expression, so it must hold a valid JavaScript
        // value.
        MainActivity.webView.evaluateJavascript("var LOCAL_STORAGE = " + storageJson + "; MSG(LOCAL_STORAGE, \"LOCAL_STORAGE_MSG\" );", null);
        try {
            JSONObject object = new JSONObject(json);
            // Width and Height arrive as strings. A missing key throws JSONException, which is
            // rethrown below as a RuntimeException, and a non-numeric value throws
            // NumberFormatException.
            int width = Integer.parseInt(object.getString("Width"));
            System.out.println("innerWidth ==== " + width);
            int height = Integer.parseInt(object.getString("Height"));
            System.out.println("innerHeight ==== " + height);
            String mediaReload = object.getString("Media_Reload");
            System.out.println("Evaluate_Javascript = " + mediaReload);
            if (mediaReload.equals("true")) {
                System.out.println("Media_Reload = True ".concat(mediaReload));
                // tabletView only ever becomes "true" here; a reload flag other than "true" leaves
                // its earlier value.
                MainActivity.tabletView = mediaReload;
            }
            MainActivity.virtualTablet = "false";
            activity.detectTablet("False");
            MainActivity.phoneFlag = MainActivity.isPhone;
            // A device not already known as a phone counts as one when exactly one side is above
            // 700 and the other below it. For example, width 1280 and height 600 gives true, while
            // 700 by 1280 or 1280 by 800 leave the flag false.
            if (MainActivity.phoneFlag.equals("false") && ((width > 700 && height < 700) || (width < 700 && height > 700))) {
                MainActivity.phoneFlag = "true";
            }
            if (MainActivity.phoneFlag.equals("true")) {
                MainActivity.virtualTablet = "true";
                System.out.println(MainActivity.tabletView.equals("true"));
                // With the tablet view on, a phone is shown as a virtual tablet in landscape and
                // phoneFlag is cleared; otherwise it stays in portrait.
                if (MainActivity.tabletView.equals("true")) {
                    System.out.println("-------- View as Virtual Tablet --------");
                    // In this case the page receives VirtualTablet true together with Phone false.
                    MainActivity.phoneFlag = "false";
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                MainActivity.virtualTablet = "false";
                MainActivity.phoneFlag = "false";
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            String newMoves = "\"NONE\"";
            String movesString = activity.getSharedPreference("Moves_String");
            // Saved moves are handed over only once: the preference is reset to "FALSE", so the
            // next run sends "NONE" unless new moves are saved.
            if (!movesString.equals("FALSE")) {
                newMoves = "[" + movesString + "]";
                activity.saveSharedPreference("Moves_String", "FALSE");
            }
            String appLink = activity.deepLinkSegment;
            String initLink = "";
            String importLink;
            if (appLink != "") {
                // the link comes from outside the app, so it is quoted as a JS string literal
                importLink = "IMPORT_APP_LINK = " + JSONObject.quote(activity.deepLinkSegment) + "; ";
                // The link is cleared after use, so it is imported once and INIT_APP_LINK is set
                // only in that run.
                activity.deepLinkSegment = "";
                initLink = "INIT_APP_LINK = true; ";
            } else {
                importLink = "";
            }
            // The script is one chain of statements in a fixed order: Droid_JS must be built
            // before SetToAndroidDevice is called with it, and IMPORT_APP_LINK is assigned after
            // that call.
            String js = "javascript:Show_Remove_Ads = " + MainActivity.showRemoveAds + "; ";
            String js2 = js + "VirtualTablet = " + MainActivity.virtualTablet + "; ";
            String js3 = js2 + "var Droid_JS = { ";
            String js4 = js3 + " 'ID': '" + activity.androidId + "', ";
            String js5 = js4 + " 'Phone': " + MainActivity.phoneFlag + ", ";
            String js6 = js5 + " 'ModelId': '" + MainActivity.deviceBrand + "', ";
            String js7 = js6 + " 'MANUFACTURER_': '" + MainActivity.deviceModel + "', ";
            String js8 = js7 + " 'Remove_Ads': " + this.removeAds + ", ";
            String js9 = js8 + " 'Remove_Ads_Purchase': '" + this.removeAdsPurchase + "', ";
            String js10 = js9 + " 'LanguageKey': '" + this.languageKey + "', ";
            String js11 = js10 + " 'regionCode': '" + this.regionCode + "', ";
            String js12 = js11 + " 'BOARD': '" + MainActivity.deviceBoard + "', ";
            String js13 = js12 + " 'AndroidTV': 'false', ";
            String js14 = js13 + " 'AccessToken': '" + activity.accessToken + "', ";
            String js15 = js14 + " 'AccessToken_ExpirationTime': '" + activity.tokenExpiry + "', ";
            String js16 = js15 + " 'NEW_MOVES': " + newMoves + ", ";
            String js17 = js16 + "}; " + initLink;
            String js18 = js17 + "SetToAndroidDevice( Droid_JS ); ";
            String js19 = js18 + importLink;
            MainActivity.webView.evaluateJavascript(js19, null);
            try {
                // The opened stream is kept open in a static field. A missing asset ends in a
                // RuntimeException rather than being skipped, and the token is imported only when
                // the user is signed in.
                MainActivity.cachedInputStream = activity.getAssets().open("service-account.json");
                if (activity.isSignedIn) {
                    activity.importAccessToken();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } catch (JSONException e2) {
            throw new RuntimeException(e2);
        }
    }
}
