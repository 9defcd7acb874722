package com.jalvimex.king.game;

import android.app.Application;

/** The host's part, shared by the start and the tests: what a device gives the app. */
public final class Host {
    private Host() {
    }

    public static void install(Application app) {
    }
}
