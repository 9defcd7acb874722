// Stand-in for Mobile Ads' logger: writes to the Android log under the tag "Ads".
package app.util;

import android.util.Log;

public final class AdLogger {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void info(String message, Throwable error) {
        Log.i("Ads", message, error);
    }
}
