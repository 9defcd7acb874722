/*
 * Drives MainActivity the way the page does. Each test starts the activity, optionally with a
 * deep-link intent, and takes the JsBridge the activity registered as JsObject. It then posts keys
 * and checks return values, fields, files, shared preferences and the scripts sent to the WebView
 * through Host.Page. reset restores the static showRemoveAds and tabletView and reinstalls the
 * host before each test. load and sent drain the main looper and join all recorded scripts, so one
 * substring check can span several evaluateJavascript calls.
 */
package com.jalvimex.king.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.bridge.DeviceStorageBridge;
import app.bridge.JsBridge;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The app as the page drives it: the start, then JsObject and DEVICE_STORAGE keys. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Page.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    JsBridge page;

    @Before
    public void reset() {
        // These fields are static, so a value set by one test would otherwise carry into the next.
        MainActivity.showRemoveAds = "true";
        MainActivity.tabletView = "false";
        Host.install(RuntimeEnvironment.getApplication());
    }

    void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Uses the interface object the activity registered rather than a new JsBridge, so the
        // assertions see the same instance the WebView calls.
        page = (JsBridge) shadowOf(MainActivity.webView).getJavascriptInterface("JsObject");
    }

    /** A page load; gives what the page was sent. */
    String load(int width, int height) {
        // Clearing first means the result holds only the scripts from this load.
        Host.scripts.clear();
        Host.load(width, height);
        return sent();
    }

    static String sent() {
        // Draining the looper first includes scripts posted to the main thread after the last key.
        shadowOf(Looper.getMainLooper()).idle();
        return String.join("\n", Host.scripts);
    }

    @Test
    public void startWiresThePageAndSendsItStorageAndTheDevice() throws Exception {
        // The last path segment of the link, ROOM42, must reach the page as IMPORT_APP_LINK, on
        // the first load only.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/join/ROOM42")));
        ShadowWebView web = shadowOf(MainActivity.webView);
        assertEquals("file:///android_asset/App-Beach.htm", web.getLastLoadedUrl());
        assertSame(activity, page.activity);
        assertTrue(web.getJavascriptInterface("DEVICE_STORAGE") instanceof DeviceStorageBridge);
        assertFalse(MainActivity.webView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(MainActivity.webView.getSettings().getAllowUniversalAccessFromFileURLs());
        // The saved move list is sent as NEW_MOVES on the first load, and the preference is reset
        // to "FALSE", so the second load sends "NONE".
        activity.saveSharedPreference("Moves_String", "\"e2e4\"");
        File image = new File(activity.getFilesDir(), "PLAYER_IMAGE.jpg");
        // The image file holds the text "jpeg", and the load sends that content as a base64 data
        // URI.
        activity.writeFile("jpeg", image.getName());
        activity.saveSharedPreference("PLAYER_IMAGE", image.getPath());

        String first = load(1080, 1920);
        assertTrue(first.contains("var LOCAL_STORAGE = {}; MSG(LOCAL_STORAGE, \"LOCAL_STORAGE_MSG\" );"));
        assertTrue(first.contains("PLAYER_IMAGE_URI = 'data:image/jpeg;base64,anBlZw=='"));
        assertTrue(first.contains("'NEW_MOVES': [\"e2e4\"]"));
        assertTrue(first.contains("SetToAndroidDevice( Droid_JS ); IMPORT_APP_LINK = \"ROOM42\";"));
        assertTrue(first.contains("'Remove_Ads': false"));
        assertEquals("FALSE", activity.getSharedPreference("Moves_String"));

        // readFile hands file text back with a trailing newline, which shows up before the
        // semicolon. Without the file, the first load sent {}.
        activity.writeFile("{\"level\":2}", "LOCAL_STORAGE.js");
        String second = load(1080, 1920);
        assertTrue(second.contains("var LOCAL_STORAGE = {\"level\":2}\n;"));
        assertTrue(second.contains("'NEW_MOVES': \"NONE\""));
        assertFalse(second.contains("IMPORT_APP_LINK"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void pageSizeSetsThePhoneFlagsAndOrientation() {
        start(null);
        assertTrue(load(1280, 800).contains("VirtualTablet = false; var Droid_JS = {  'ID': 'Unknown',  'Phone': false,"));
        assertEquals(0, activity.getRequestedOrientation());
        assertTrue(load(1080, 600).contains("VirtualTablet = true; var Droid_JS = {  'ID': 'Unknown',  'Phone': true,"));
        assertEquals(1, activity.getRequestedOrientation());
        page.postMessage("SetForceTablet", "true");
        assertTrue(load(1080, 600).contains("'Phone': false,"));
        assertEquals(0, activity.getRequestedOrientation());
    }

    @Test
    public void localFilesAreWrittenAndReadBack() {
        start(null);
        // FILE_NAME picks the file SAVE_LOCAL_FILE writes to. OPEN_LOCAL_FILE returns the content
        // with a trailing newline, or "FALSE" when the file is missing.
        page.postMessage("FILE_NAME", "notes.txt");
        page.postMessage("SAVE_LOCAL_FILE", "hello");
        assertEquals("hello\n", page.postMessage("OPEN_LOCAL_FILE", "notes.txt"));
        assertEquals("FALSE", page.postMessage("OPEN_LOCAL_FILE", "missing.txt"));
        // After SET_LOCAL_FILE_NAME GAME, DEVICE_STORAGE writes to GAME.js and answers "TRUE".
        page.postMessage("SET_LOCAL_FILE_NAME", "GAME");
        DeviceStorageBridge storage = (DeviceStorageBridge) shadowOf(MainActivity.webView).getJavascriptInterface("DEVICE_STORAGE");
        assertEquals("TRUE", storage.postMessage("{\"turn\":3}"));
        assertEquals("{\"turn\":3}\n", activity.readFile("GAME.js"));
    }

    @Test
    public void storageItemsAreCreatedAndHandedToThePage() {
        start(null);
        // GET_STORAGE_ITEMS creates FRIENDS_STORAGE.js and TOURNAMENT_STORAGE.js holding {} when
        // they are missing, and sends a var plus MSG script for each item. The existing
        // SAVED_GAMES.js goes out with its newline, while the new items go out as a bare {}.
        activity.writeFile("{\"g\":1}", "SAVED_GAMES.js");
        Host.scripts.clear();
        assertEquals("Done", page.postMessage("GET_STORAGE_ITEMS", ""));
        assertEquals("{}\n", activity.readFile("FRIENDS_STORAGE.js"));
        assertEquals("{}\n", activity.readFile("TOURNAMENT_STORAGE.js"));
        String script = sent();
        assertTrue(script.contains("var SAVED_GAMES = {\"g\":1}\n; MSG(SAVED_GAMES, \"SAVED_GAMES_MSG\" );"));
        assertTrue(script.contains("var FRIENDS_STORAGE = {}; MSG(FRIENDS_STORAGE"));
        assertTrue(script.contains("var TOURNAMENT_STORAGE = {}; MSG(TOURNAMENT_STORAGE"));
    }

    @Test
    public void compressedTextRoundTrips() {
        start(null);
        String text = "{\"CMD\":\"MOVE\",\"FROM\":\"e2\",\"TO\":\"e4\"}";
        // FCM_ZIPPED_MESSAGE must give the same string as CompressString for the same text, and
        // DecompressString must invert it.
        String zipped = page.postMessage("CompressString", text);
        assertEquals(text, page.postMessage("DecompressString", zipped));
        assertEquals(zipped, page.postMessage("FCM_ZIPPED_MESSAGE", text));
    }

    @Test
    public void screenKeysSetOrientationAndHideTheBars() {
        start(null);
        assertEquals("PORTRAIT", page.postMessage("PORTRAIT", ""));
        assertEquals(1, activity.getRequestedOrientation());
        page.postMessage("LANDSCAPE", "");
        assertEquals(0, activity.getRequestedOrientation());
        View decor = activity.getWindow().getDecorView();
        // Clearing the flags first shows that FullScreen set them. The dispatched change to 0
        // shows that the activity reapplies the same value when the bars come back.
        decor.setSystemUiVisibility(0);
        assertEquals("true", page.postMessage("FullScreen", ""));
        assertEquals(5894, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());
    }

    @Test
    public void shareFacebookAndClipboard() {
        start(null);
        ShadowActivity shadow = shadowOf(activity);
        // The chooser wraps a send intent that carries the text as EXTRA_TEXT.
        page.postMessage("ShareButtonTapped", "Play with me");
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Play with me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        page.postMessage("OpenFacebook", "");
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        // PASTE gives "NONE" for an empty clipboard and the copied text after COPY. For a clip
        // holding only a URI it gives "".
        assertEquals("NONE", page.postMessage("PASTE", ""));
        assertEquals("abc", page.postMessage("COPY", "abc"));
        assertEquals("abc", page.postMessage("PASTE", ""));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/external/images/1")));
        assertEquals("", page.postMessage("PASTE", ""));
    }

    @Test
    public void gameStateKeysKeepTheirValues() {
        start(null);
        page.postMessage("GameTurn", "7");
        assertEquals(1, activity.gameTurn);
        assertEquals("Good", page.postMessage("GamePlayers", "2"));
        assertEquals("Good", page.postMessage("RematchMenu", "TRUE"));
        assertEquals("Good", page.postMessage("OpenURL", "https://example.com"));
        // Show_Remove_Ads answers "Good", and the next page load sends Show_Remove_Ads = false.
        assertEquals("Good", page.postMessage("Show_Remove_Ads", ""));
        assertTrue(load(1080, 1920).contains("Show_Remove_Ads = false;"));
    }

    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 300x200 bitmap compressed at quality 90 gives the picker real, decodable JPEG
        // bytes.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void pickedImagesAreSavedAndSent() {
        start(null);
        Uri uri = Uri.parse("content://media/picked/1");
        // The supplier makes a new stream on each open, so the app can read the picked URI more
        // than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg()));
        // For PLAYER_IMAGE, the result saves PLAYER_IMAGE.jpg, stores its path and sends a data
        // URI followed by PLAYER_IMAGE_ANDROID_FUNCTION. The saved image is 120 px wide, down from
        // the source's 300.
        page.postMessage("Open_Picker", "PLAYER_IMAGE");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.imagePickRequestCode, picker.requestCode);
        Host.scripts.clear();
        activity.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(sent().matches("(?s)PLAYER_IMAGE_URI = 'data:image/jpeg;base64,.+'; PLAYER_IMAGE_ANDROID_FUNCTION\\(\\); "));
        File player = new File(activity.getFilesDir(), "PLAYER_IMAGE.jpg");
        assertEquals(player.getPath(), activity.getSharedPreference("PLAYER_IMAGE"));
        assertEquals(120, BitmapFactory.decodeFile(player.getPath()).getWidth());

        // For Phone_Picker_URL, the result writes Temp_File.jpg and Small_Temp_File.jpg and calls
        // Theme_Picker with the temp path.
        page.postMessage("Open_Picker", "Phone_Picker_URL");
        Host.scripts.clear();
        activity.onActivityResult(activity.imagePickRequestCode, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(sent().startsWith("Theme_Picker( true, '" + new File(activity.getFilesDir(), "Temp_File.jpg").getPath()));
        assertTrue(new File(activity.getFilesDir(), "Small_Temp_File.jpg").exists());
        // Loading about:blank first shows that Save_Picker_Image loads App-Beach.htm again after
        // writing Small_Phone_Picker_URL.jpg.
        MainActivity.webView.loadUrl("about:blank");
        Host.scripts.clear();
        page.postMessage("Save_Picker_Image", "");
        assertTrue(sent().startsWith("Save_Picker_Image_Return( true, "));
        assertTrue(new File(activity.getFilesDir(), "Small_Phone_Picker_URL.jpg").exists());
        assertEquals("file:///android_asset/App-Beach.htm", shadowOf(MainActivity.webView).getLastLoadedUrl());
    }

    @Test
    public void lifecycleAndUnknownKeys() {
        start(null);
        Host.scripts.clear();
        // Pausing and stopping sends a PagePause('FALSE') wrapped in try/catch, and saving
        // instance state sends it again.
        controller.pause().stop();
        assertTrue(sent().contains("try{PagePause('FALSE');} catch(e){}; "));
        Host.scripts.clear();
        controller.saveInstanceState(new Bundle());
        assertTrue(sent().contains("PagePause('FALSE')"));
        // InitApp reloads App-Beach.htm and answers "Done", and a key the bridge does not know
        // answers "None".
        MainActivity.webView.loadUrl("about:blank");
        assertEquals("Done", page.postMessage("InitApp", ""));
        assertEquals("file:///android_asset/App-Beach.htm", shadowOf(MainActivity.webView).getLastLoadedUrl());
        assertEquals("None", page.postMessage("NoSuchKey", ""));
    }
}
