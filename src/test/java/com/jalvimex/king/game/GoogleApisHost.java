package com.jalvimex.king.game;

import android.app.Application;

import googleapis.GoogleApisServer;

import java.io.InputStream;

/** Starts the Google APIs stand-in (token and FCM send endpoints) with the app's service account. */
public final class GoogleApisHost {
    private GoogleApisHost() {
    }

    public static void start(Application app) {
        // Wrapping any failure in an unchecked exception makes setup stop at once when the asset
        // or the server fails.
        try (InputStream serviceAccount = app.getAssets().open("service-account.json")) {
            GoogleApisServer.start(serviceAccount);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
