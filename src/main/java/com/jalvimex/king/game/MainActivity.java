/*
 * Runs a game page from the app's assets in a full-screen WebView and connects it to Android
 * services: billing, ads, image picking, app preferences and topic messaging. onCreate builds the
 * billing client and connects it, starts ad initialization, sets up the WebView with two
 * JavaScript interfaces and loads the page. Native code talks back to the page by running script
 * strings through runScript, which needs the static webView that onCreate assigns. Image-picker
 * results are saved into the app's files directory and reported to the page. Flags are kept as
 * strings in the "APP_PREFS" store, where a missing key reads as "FALSE".
 */
package com.jalvimex.king.game;

import adrequest.AdRequest;
import adrequest.AdRequestConfig;

import adsclient.AdSettings;
import adsclient.AdsSettingManager;
import adsclient.InitListener;
import adsclient.InitTask;
import adsclient.RequestConfigParcel;

import adsutil.AdExecutors;
import app.util.AdLogger;

import interstitial.AdHolder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.bridge.AdLoadCallback;
import app.bridge.BridgeWebViewClient;
import app.bridge.DeviceStorageBridge;
import app.bridge.JsBridge;
import app.bridge.ScriptTask;
import bridge.ReadyListener;
import app.bridge.SystemUiListener;
import app.bridge.UiTask;

import checks.Checks;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdapterFactory;
import com.google.android.gms.internal.ads.InitFlag;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.firebase.messaging.FirebaseMessaging;

import compat.ActionBarDelegate;
import compat.BillingListener;
import compat.CompatActivity;

import purchases.SkuDetailsHolder;


import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import t0.m_2;
import t0.o_2;
import billing.BillingServiceConnection;
import billing.PendingPurchaseFlags;
import billing.PlayBillingClient;

import util.GzipCodec;

import subscription.UnsubscribeHandler;

/**
 * Most flags here are strings such as "true"/"false" or "TRUE"/"FALSE" rather than booleans, and
 * every check uses a case-sensitive equals, so a value must be written with exactly the spelling
 * its check expects.
 */
public class MainActivity extends CompatActivity {

    /**
     * Assigned in onCreate and read by runScript and loadGameUrl, so neither may run before
     * onCreate has set it; a later activity instance overwrites it.
     */
    public static WebView webView;
    /**
     * Holds the result Intent from the image picker; savePickerImage reads its data Uri, so this
     * must be set first, as onActivityResult does.
     */
    public Intent intent;
    /**
     * Written by detectTablet: "true" for a phone-sized screen, "false" otherwise.
     */
    public static String isPhone = "false";
    public static String deviceModel;
    public static String deviceBrand;
    public static String adShown;
    public static String interstitialUnitId;
    public static String isReady;
    public AdHolder interstitialAd;
    public static String phoneFlag = "false";
    public static String defaultReply;
    public static String localFileName = "";
    public static InputStream cachedInputStream;
    public static String interstitialShown = "false";
    public static String purchaseProductId;
    public static final String TAG = "MainActivity";
    public static String deviceBoard;
    public static String isPremiumApp = "";
    public static String virtualTablet = "";
    public SkuDetails skuDetails;
    public PlayBillingClient billingClient;
    public static final String[] messagingScopes = { "https://www.googleapis.com/auth/firebase.messaging" };
    public long gameTurn = 1;
    public static String showRemoveAds = "true";
    public static String tabletView = "false";
    /**
     * myTurn, playerId and nonPlayer are spliced into the exit message in onDestroy; nonPlayer
     * goes in without quotes, so it must already be a JSON literal such as true or false.
     */
    public String myTurn = "";
    public String playerId = "";
    public String nonPlayer = "";
    public boolean isNetworkGame = false;
    public String deepLinkSegment = "";
    /**
     * Sent as the bearer token by sendTopicMessage and handed to the page, with tokenExpiry, by
     * importAccessToken.
     */
    public String accessToken = "";
    public long tokenExpiry = 0;
    public boolean isSignedIn = false;
    public String currentFileName = "";
    /**
     * "THEME" and "PLAYER_IMAGE" each select different handling in savePickerImage, which clears
     * this back to "" after every save.
     */
    public String pickerMode = "";
    /**
     * Any value above zero makes savePickerImage scale the picked image to 120 by 120 pixels; it
     * is reset to 0 after each save.
     */
    public int scaleMode = 0;
    public String pendingMessage = "";
    public String androidId = "";
    public String purchaseType = "";
    /**
     * Set from the stored "Is_Premium_App" preference in onCreate.
     */
    public String premiumStatus = "false";
    public boolean isPremium = false;
    public boolean pageLoaded = false;
    /**
     * Passed to the billing client in onCreate as its purchase-updates listener.
     */
    public final SkuDetailsHolder purchaseListener = new SkuDetailsHolder(this);
    /**
     * onActivityResult only handles results that carry this code, so the picker must be launched
     * with the same value.
     */
    public final int imagePickRequestCode = 101;
    /**
     * Posting to the WebView queues the script to run later on the UI thread, so this can be
     * called from any thread as long as webView is already set.
     */
    public static void runScript( String code ) {
        webView.post(new ScriptTask(14, code));
    }



    /**
     * getSharedPreference returns "FALSE" for a missing key, so the unsubscribe only happens when
     * a topic id was stored; the handler receives both the activity and the topic id.
     */
    public static void unsubscribeFromTopic( final MainActivity activity ) {

        String topicId = activity.getSharedPreference("TOPIC_ID");
        if (!topicId.equals("FALSE")) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicId).addListener(new UnsubscribeHandler(activity, 1, topicId));
        }
    }

    /**
     * In THEME mode the loop writes two files, fileName.jpg at quality 100 and then
     * Small_fileName.jpg at quality 20, and reports both paths to the page after the second one.
     * In any other mode it writes only fileName.jpg at quality 20. For example, "Temp_File" in
     * THEME mode gives Temp_File.jpg and Small_Temp_File.jpg.
     */
    public final void savePickerImage( String fileName, String fromPage ) {
        System.out.println("Save_Picker_Image");
        Uri imageUri = intent.getData();
        File destinationDir = getFilesDir();

        String[] filenames = {  fileName + ".jpg", "Small_" + fileName + ".jpg" };
        // Only the first pass can use quality 100; quality is forced to 20 at the end of each
        // pass.
        int quality = pickerMode.equals("THEME") ? 100 : 20;
        int numFiles = pickerMode.equals("THEME") ? 2 : 1;

        // largePath is given the previous pass's smallPath at the end of the loop, so on the
        // second THEME pass it holds the first file's time-stamped path.
        String smallPath = "";
        String bitmappedImage = "";
        String largePath = "";

        for (int i = 0; i < numFiles; i++) {
            File destinationFile = new File(destinationDir, filenames[i]);
            System.out.println("filenames[" + i + "] === " + filenames[i]);
            System.out.println("destinationFile === " + destinationFile);

            // The content Uri is reopened on every pass because decoding uses up the stream.
            try (InputStream inputStream = getContentResolver().openInputStream(imageUri);
                 FileOutputStream fos = new FileOutputStream(destinationFile)) {
                Bitmap selectedImage = BitmapFactory.decodeStream(inputStream);
                // The two factors map any size to 120 by 120 without keeping the aspect ratio; for
                // example, 480x240 scales by 0.25 and 0.5.
                if (this.scaleMode > 0) {
                    float scaleWidth = 120f / selectedImage.getWidth();
                    float scaleHeight = 120f / selectedImage.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), matrix, false);
                }

                selectedImage.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                // The bytes are Base64-encoded with NO_WRAP so the data URI has no line breaks and
                // fits inside the single-quoted script string sent to the page.
                if (pickerMode.equals("PLAYER_IMAGE")) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    byte[] byteArray = baos.toByteArray();
                    bitmappedImage = "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.NO_WRAP);
                }

                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // smallPath is taken from the directory listing; if no name matches, it keeps its
            // earlier value.
            if (pickerMode.equals("THEME")) {
                File[] files = destinationDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().equals(filenames[i])) {
                            smallPath = file.getAbsolutePath();
                            System.out.println("AbsolutePath === " + smallPath);
                            break;
                        }
                    }
                }

                // Appending the current time in milliseconds as a query makes every save yield a
                // different path string.
                Calendar c = Calendar.getInstance();
                smallPath = smallPath + "?" + c.getTimeInMillis();
                // The page is called only when i is 1, after both files exist; fromPage "FALSE"
                // calls Theme_Picker, and any other value calls Save_Picker_Image_Return.
                if (fromPage.equals("FALSE")) {
                    if (i == 1) {
                        MainActivity.runScript("Theme_Picker( true, '" + largePath + "', '" + smallPath + "' )");
                    }
                } else {
                    if (i == 1) {
                        MainActivity.runScript("Save_Picker_Image_Return( true, '" + largePath + "', '" + smallPath + "' )");
                    }
                }
            }

            // The saved file's path is stored under PLAYER_IMAGE, and the script sets
            // PLAYER_IMAGE_URI and then calls PLAYER_IMAGE_ANDROID_FUNCTION, whose name is built
            // from pickerMode.
            if (pickerMode.equals("PLAYER_IMAGE")) {
                saveSharedPreference("PLAYER_IMAGE", String.valueOf(destinationFile));
                MainActivity.runScript("PLAYER_IMAGE_URI = '" + bitmappedImage + "'; " + pickerMode + "_ANDROID_FUNCTION(); ");
            }

            largePath = smallPath;
            quality = 20;
        }

        // The picker state is cleared so the next pick starts fresh; only a fromPage of "TRUE"
        // reloads the game page.
        pickerMode = "";
        scaleMode = 0;
        if (fromPage.equals("TRUE")) {
            loadGameUrl();
        }
    }

    public final void importAccessToken() {
        // The token is quoted as a script string, and the expiry goes in as a bare number.
        String cmd = "IMPORT_ACCESS_TOKEN( '" + this.accessToken + "' , " + this.tokenExpiry + ") ; ";
        runOnUiThread(new ScriptTask(18, cmd));
    }
    /**
     * Starts the billing client's service connection and records the outcome through the client.
     * State 1 means connecting and 3 means closed, as the log messages show. Any other state sets
     * state to 1 and binds to the store's billing service. A successful bind returns with state
     * still 1, and every failure resets state to 0 and reports an error code.
     */
    public final void connectToBilling() {
        System.out.println("connectToGooglePlayBilling");
        PlayBillingClient billingClient = this.billingClient;
        BillingListener listener = new BillingListener(13, this);

        // This branch only logs and records a success event; it starts no new connection.
        if (billingClient.b()) {
            s_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.logSuccess(m_2.successEvent(6));
            t0.f_2 okResult = o_2.ok;
        } else {
            int errorCode = 1;
            if (billingClient.state == 1) {
                s_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                billingClient.h(m_2.a(37, 6, o_2.alreadyConnecting));
            } else if (billingClient.state == 3) {
                s_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                billingClient.h(m_2.a(38, 6, o_2.clientClosed));
            } else {
                billingClient.state = 1;
                s_2.d("BillingClient", "Starting in-app billing setup.");
                // The new service connection carries this activity's BillingListener, so the
                // outcome of the bind is delivered there.
                billingClient.serviceConnection = new BillingServiceConnection(billingClient, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> intentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);

                // Error codes are chosen as follows: 41 when no service answers the intent, 40
                // when the first match is not in the store package or has no class name, 39 when
                // bindService returns false, and 1 when the match carries no ServiceInfo.
                if (intentServices == null || intentServices.isEmpty()) {
                    errorCode = 41;
                } else {
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            // The client's library version goes to the billing service as an extra
                            // on the bind intent.
                            bindIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                            if (billingClient.context.bindService(bindIntent, billingClient.serviceConnection, 1)) {
                                s_2.d("BillingClient", "Service was bonded successfully.");
                                // Returns without touching state, which stays at 1 while the
                                // service connection finishes the setup.
                                return;
                            } else {
                                s_2.e("BillingClient", "Connection to Billing service is blocked.");
                                errorCode = 39;
                            }
                        } else {
                            s_2.e("BillingClient", "The device doesn't have valid Play Store.");
                            errorCode = 40;
                        }
                    }
                }

                // Putting state back to 0 lets a later call to connectToBilling try again.
                billingClient.state = 0;
                s_2.d("BillingClient", "Billing service unavailable on device.");
                billingClient.h(m_2.a(errorCode, 6, o_2.serviceUnavailable));
            }
        }
    }

    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a non-null data Uri is handled; any other result is passed
        // to the superclass only.
        if (requestCode == this.imagePickRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            this.intent = data;
            System.out.println("onActivityResult");
            // THEME picks always go to the fixed name "Temp_File", while other modes use
            // currentFileName; "FALSE" as fromPage means the page is not reloaded afterwards.
            String fileName = pickerMode.equals("THEME") ? "Temp_File" : this.currentFileName;
            this.savePickerImage(fileName, "FALSE");
        }
    }

    /**
     * The order matters here. The billing client must exist before connectToBilling. Ad
     * initialization must come before the mute call, which checks that the manager is set.
     * requestWindowFeature must come before setContentView, and the WebView must be assigned
     * before loadGameUrl.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        MainActivity mainActivity = this;

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        getIntent();
        System.out.println("\n HANDLE_APP_LINK \n");

        PendingPurchaseFlags pendingPurchaseFlags = new PendingPurchaseFlags();
        pendingPurchaseFlags.oneTimeProducts = true;
        pendingPurchaseFlags.prepaidPlans = false;

        SkuDetailsHolder purchasesUpdatedListener = mainActivity.purchaseListener;
        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        mainActivity.billingClient = new PlayBillingClient(pendingPurchaseFlags, mainActivity, purchasesUpdatedListener);
        mainActivity.premiumStatus = "false";
        // Premium is turned on only when the stored value is exactly "TRUE"; a missing key reads
        // as "FALSE".
        String premiumAppStatus = mainActivity.getSharedPreference("Is_Premium_App");
        isPremiumApp = premiumAppStatus;
        System.out.println("1, Is Premium App === " + isPremiumApp);
        if (premiumAppStatus.equals("TRUE")) {
            System.out.println(" (Is Premium App == TRUE ) -> true");
            mainActivity.purchaseType = "Purchase";
            mainActivity.premiumStatus = "true";
            mainActivity.isPremium = true;
        }

        connectToBilling();

        adShown = "NO";
        isReady = "True";
        ReadyListener listener = new ReadyListener();
        AdsSettingManager mobileAds = AdsSettingManager.getInstance();
        boolean startInitialization = false;
        // Under the lock, a caller joins the queue if initialization is already running, reads the
        // status if it has finished, and otherwise marks it as running and starts it. This way
        // only one caller ever starts initialization.
        synchronized (mobileAds.lock) {
            if (mobileAds.initializing) {
                mobileAds.listeners.add(listener);
            } else {
                if (mobileAds.initialized) {
                    mobileAds.getInitializationStatus();
                } else {
                    mobileAds.initializing = true;
                    mobileAds.listeners.add(listener);
                    startInitialization = true;
                }
            }
        }

        // The manager lock is taken only after the listener lock has been released
        if (startInitialization) {
            synchronized (mobileAds.settingManagerLock) {
                try {
                    mobileAds.ensureManager(this);
                    mobileAds.manager.setInitListener(new InitListener(mobileAds));
                    mobileAds.manager.setAdapterFactory(new AdapterFactory());
                    AdRequestConfig requestConfig = mobileAds.requestConfig;
                    // The request configuration is sent only when one of the two tags holds a
                    // value other than -1.
                    if (requestConfig.childDirectedTag != -1 || requestConfig.underAgeTag != -1) {
                        try {
                            mobileAds.manager.setRequestConfiguration(new RequestConfigParcel(requestConfig));
                        } catch (RemoteException e) {
                            AdLogger.logError("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e2) {
                    AdLogger.logWarning("MobileAdsSettingManager initialization failed", e2);
                }
                AdFlags.initialize(this);
                // The background executor is used when both the backgroundThread flag and the
                // INIT_ON_BACKGROUND_THREAD setting are true. Failing that, the alternate executor
                // is used when alternateThread and the same setting are true. Otherwise
                // initialization runs on the calling thread, here the main thread.
                if (!InitFlag.backgroundThread.get() || !((Boolean) AdSettings.instance.flags.get(AdFlags.INIT_ON_BACKGROUND_THREAD)).booleanValue()) {
                    if (!InitFlag.alternateThread.get() || !((Boolean) AdSettings.instance.flags.get(AdFlags.INIT_ON_BACKGROUND_THREAD)).booleanValue()) {
                        AdLogger.info("Initializing on calling thread");
                        mobileAds.initializeOnCallingThread(this);
                    } else {
                        AdExecutors.alternate.execute(new InitTask(mobileAds, this, 1));
                    }
                } else {
                    AdLogger.info("Initializing on bg thread");
                    AdExecutors.background.execute(new InitTask(mobileAds, this, 0));
                }
            }
        }

        AdsSettingManager mobileAds2 = AdsSettingManager.getInstance();
        synchronized (mobileAds2.settingManagerLock) {
            // checkState throws if the manager is still null, so this relies on ensureManager
            // having run, in this call or in an earlier one.
            Checks.checkState("MobileAds.initialize() must be called prior to setting app muted state.", mobileAds2.manager != null);
            try {
                mobileAds2.manager.setAppMuted(true);
            } catch (RemoteException e) {
                AdLogger.logError("Unable to set app mute state.", e);
            }
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.main);
        WebView webViewElement = findViewById(R.id.webPage);
        mainActivity.webView = webViewElement;
        webViewElement.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Every request from the page carries this fixed desktop user-agent string.
        webViewElement.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        // Pages loaded from file URLs may not read other file URLs or other origins, yet general
        // file and content access stays enabled for the asset page.
        webViewElement.getSettings().setAllowFileAccessFromFileURLs(false);
        webViewElement.getSettings().setAllowUniversalAccessFromFileURLs(false);
        WebSettings settings = webViewElement.getSettings();

        settings.setDomStorageEnabled(true);
        webViewElement.getSettings().setAllowFileAccess(true);
        webViewElement.getSettings().setAllowContentAccess(true);
        webViewElement.getSettings().setJavaScriptEnabled(true);
        webViewElement.getSettings().setSupportZoom(false);
        webViewElement.getSettings().setSaveFormData(true);
        // The page sees these objects as the globals JsObject and DEVICE_STORAGE; they are added
        // before loadGameUrl so the first load already exposes them.
        JsBridge jsBridge = new JsBridge(mainActivity);
        webViewElement.addJavascriptInterface(jsBridge, "JsObject");
        DeviceStorageBridge deviceStorageBridge = new DeviceStorageBridge(mainActivity);
        webViewElement.addJavascriptInterface(deviceStorageBridge, "DEVICE_STORAGE");
        // With LOAD_NO_CACHE every load fetches resources afresh instead of reusing cached copies.
        webViewElement.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // androidId, deviceModel and deviceBrand are fixed to "Unknown"; only the board name comes
        // from Build.
        androidId = "Unknown";
        deviceModel = "Unknown";
        deviceBrand = "Unknown";
        deviceBoard = Build.BOARD;
        System.out.println("---- androidId ----");
        System.out.println(androidId);
        System.out.println("---- androidId ----");

        Intent intent = getIntent();
        intent.getAction();
        // Only the last path segment of a launch Uri is kept; without a Uri, deepLinkSegment stays
        // "".
        Uri uri = intent.getData();
        if (uri != null) {
            deepLinkSegment = uri.getLastPathSegment();
        }
        loadGameUrl();

        mainActivity.getWindow().getDecorView().setSystemUiVisibility(5894);

        View decorView = mainActivity.getWindow().getDecorView();
        // The listener is handed the decor view so it can react when the system UI visibility
        // changes.
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiListener(decorView));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.out.println("---- ON_DESTROY_MSG ----");
        // Nothing is sent unless a topic id was stored.
        String topicId = getSharedPreference("TOPIC_ID");
        if (!topicId.equals("FALSE")) {
            String accountType = getSharedPreference("AccountType");
            String command = Objects.equals(accountType, "GUEST") ? "CMD_EXIT_GUEST" : "CMD_EXIT_SERVER";
            // Each \\\" in the Java source becomes a backslash and a quote in the string. When
            // sendTopicMessage parses topicMessage, these turn back into plain quotes, so body
            // holds JSON text such as {"CMD": "CMD_EXIT_GUEST", ...}.
            String message = "{ \\\"CMD\\\": \\\"" + command + "\\\", \\\"PLAYER_ID\\\": \\\"" + playerId + "\\\", \\\"NON_PLAYER\\\": " + nonPlayer + ", \\\"MyTurn\\\": \\\"" + myTurn + "\\\", \\\"TOURNAMENT\\\": true, }";
            String title = command;
            // A NETWORK account that is in a network game sends ExitGame with only MyTurn, under
            // the title EXIT_APP, in place of the guest or server exit command.
            if (Objects.equals(accountType, "NETWORK") && isNetworkGame) {
                command = "ExitGame";
                message = "{ \\\"CMD\\\": \\\"" + command + "\\\", \\\"MyTurn\\\": \\\"" + myTurn + "\\\", \\\"TOURNAMENT\\\": true, }";
                title = "EXIT_APP";
            }
            String topicMessage = "{ \"type\": \"topic\", \"to\": \"" + topicId + "\", \"body\": \"" + message + "\", \"title\":\"" + title + "\", \"zipped\": \"FALSE\" } ";
            // The send waits on the network, so it runs off the main thread
            new Thread(() -> sendTopicMessage(topicMessage)).start();
            // The handler uses the main looper, so the UiTask runs on the UI thread half a second
            // later.
            new Handler().postDelayed(new UiTask(this, 1), 500L);
        }
    }

    @Override
    public final void onNewIntent( Intent intent ) {
        super.onNewIntent(intent);

        // Only a log line is written; the new intent's data is not read, so deepLinkSegment keeps
        // its value.
        if (intent != null) {
            System.out.println("\n HANDLE_APP_LINK \n");
        }

    }
    @Override
    public final void onPostCreate( Bundle bundle ) {
        super.onPostCreate(bundle);
        // Immersive mode is applied after creation, and again in onWindowFocusChanged whenever
        // focus changes.
        hideSystemUi();
    }

    @Override
    public final void onRestart() {
        System.out.println("---- onRestart ----");
        super.onRestart();
    }

    @Override
    public final void onSaveInstanceState( Bundle bundle ) {
        super.onSaveInstanceState(bundle);
        System.out.println("---- onSaveInstanceState ----");
        // Marks the saved state, and tells the page to pause; the try/catch stops a missing
        // PagePause function from throwing inside the page.
        bundle.putString("SavedState", "TRUE");
        MainActivity.runScript("try{PagePause('FALSE');} catch(e){}; ");
    }

    @Override
    public final void onStop() {
        System.out.println("---- onStop ----");
        super.onStop();
        // The same guarded pause script runs whenever the activity stops.
        MainActivity.runScript("try{PagePause('FALSE');} catch(e){}; ");
    }

    @Override
    public final void onWindowFocusChanged( boolean hasFocus ) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
    }

    /**
     * Physical size in inches is pixels divided by dpi. For example, 1080 px at 420 xdpi is about
     * 2.57 inches, so the screen counts as a phone. A screen 3.5 inches or wider still counts as a
     * phone if its height is 3.5 inches or less. A tag of exactly "True" also loads the
     * interstitial ad first.
     */
    public final void detectTablet( String tag ) {
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Each int pixel count is divided by a float dpi, so the result keeps its fraction.
        float yInches = dm.heightPixels/dm.ydpi;
        float xInches = dm.widthPixels/dm.xdpi;
        System.out.println("----------- Tag === " + tag + " ------------");
        if (tag.equals("True")) {
            loadAdMob();
        }
        if (xInches >= 3.5) {
            isPhone = "false";
        }else{
            isPhone = "true";
        }
        if ( isPhone.equals("false") && yInches <= 3.5 ) {
            System.out.println("----------- False Tablet ------------");
            isPhone = "true";
        }
        System.out.println("----------- xInches === "+ xInches);
        System.out.println("----------- yInches === "+ yInches);
    }

    /**
     * apply() writes to disk in the background, but the in-memory store changes at once, so
     * getSharedPreference sees the new value straight away.
     */
    public final void saveSharedPreference( String key, String value ) {
        System.out.println("Edit_Shared_Preferences -> " + key + " === " + value);
        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Parses the message description, optionally gzips and Base64-encodes the body, builds a send
     * request and POSTs it with the access token as bearer. The call blocks on the network, so it
     * must run off the main thread. Any failure, whether a missing JSON key or an I/O error, is
     * caught and printed, and the response code is only logged.
     */
    public final void sendTopicMessage( String topicMessage ) {
        System.out.println("FirebaseTopicUpdater");

        try {
            JSONObject jsonBody = new JSONObject(topicMessage);
            String type = jsonBody.getString("type");
            System.out.println("TYPE ==== " + type);
            String to = jsonBody.getString("to");
            System.out.println("TO ==== " + to);
            String body = jsonBody.getString("body");
            System.out.println("BODY ==== " + body);
            String title = jsonBody.getString("title");
            System.out.println("TITLE ==== " + title);
            String zipped = jsonBody.getString("zipped");
            System.out.println("ZIPPED ==== " + zipped);

            // Compression happens only when zipped is exactly "TRUE". Base64.DEFAULT can add line
            // breaks, and JSONObject.quote escapes them inside the request body.
            if (zipped.equals("TRUE")) {
                byte[] compressedBytes = GzipCodec.compress(body);
                String base64Compressed = Base64.encodeToString(compressedBytes, Base64.DEFAULT);
                // Log compressed string
                System.out.println("\n------------\n" +
                        "Compress\n" +
                        "------------\n" +
                        body + "\n" +
                        "------------\n\n" +
                        "------------\n" +
                        "Compress Data\n" +
                        base64Compressed + "\n" +
                        "------------\n");
                body = base64Compressed;
            }

            // Construct the message
            String message = "{\"message\":"
                    + "{"
                    + "\"data\": {"
                    + "\"body\": " + JSONObject.quote(body) + ","
                    + "\"title\": " + JSONObject.quote(title) + ","
                    + "\"zipped\": \"" + zipped + "\""
                    + "},"
                    + "\"" + type + "\": \"" + to + "\""
                    + "}}";

            // URL for the FCM send endpoint
            URL url = new URL(System.getProperty("fcm.send.url", "https://fcm.googleapis.com/v1/projects/YOUR_PROJECT_ID/messages:send"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", "Bearer " + accessToken);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);

            // Write the message to the output stream
            try (OutputStream outputStream = new DataOutputStream(conn.getOutputStream())) {
                byte[] input = message.getBytes(StandardCharsets.UTF_8);
                outputStream.write(input);
            }

            // Log the response code
            int responseCode = conn.getResponseCode();
            System.out.println("Response Code: " + responseCode);

            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSystemUi() {
        ActionBarDelegate actionBar = getSupportActionBar();
        // hiddenByApp makes the action bar hide only once, even though this method runs on every
        // focus change.
        if ((actionBar != null) && (!actionBar.hiddenByApp)) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        // The sticky immersive flag lets swiped-in bars hide again by themselves, and the layout
        // flags keep the content drawn behind the bars.
        int immersiveFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(immersiveFlags);

        // These layout params are built but never applied to the window
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }
    /**
     * Reads an app-private file line by line and adds "\n" after each line, so any non-empty
     * result ends with a newline. Any IOException, including a missing file, returns "FALSE".
     * Bytes are decoded with the platform default charset.
     */
    public final String readFile( String fileName ) {
        StringBuilder fileContents = new StringBuilder();
        try (FileInputStream fis = openFileInput(fileName)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = reader.readLine()) != null) {
                fileContents.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "FALSE";
        }
        return fileContents.toString();
    }

    /**
     * Missing keys come back as "FALSE", which is why callers compare against "FALSE" and "TRUE"
     * rather than checking for null.
     */
    public final String getSharedPreference( String key ) {
        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        String valueResult = sharedPreferences.getString(key, "FALSE");
        System.out.println("Get_Shared_Preferences -> " + key + " === " + valueResult);
        return valueResult;
    }

    /**
     * Reloads the asset page from the start, so page state is lost; onCreate calls this, and
     * savePickerImage does too when fromPage is "TRUE".
     */
    public final void loadGameUrl(){
        System.out.println("---- InitApp ----");
        MainActivity.webView.loadUrl("file:///android_asset/App-Beach.htm");
        MainActivity.webView.setWebViewClient(new BridgeWebViewClient(0, this));
    }

    public final void loadAdMob() {
        System.out.println("LoadAdMob");
        // The ad request is built from a default builder, and the callback receives this activity.
        AdHolder.load(this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest(new AdRequest.Builder()),
                new AdLoadCallback(this));
    }
    /**
     * Overwrites the app-private file with the content's bytes in the platform default charset;
     * readFile reads it back.
     */
    public final void writeFile( String content, String fileName ) {
        try {
            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
            System.out.println("Text file created successfully: " + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
