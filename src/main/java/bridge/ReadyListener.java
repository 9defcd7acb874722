package bridge;

import adsclient.InitCompleteListener;

import android.util.Log;

import java.util.Map;

/**
 * The ads initialisation listener: logs the adapter states once the ads have started.
 */
public final class ReadyListener implements InitCompleteListener {
    @Override
    public final void onInitializationComplete(Map<String, String> adapterStatus) {
        // Only logs the adapter status map through its toString.
        Log.i("ReadyListener", "Ads initialised: " + adapterStatus);
    }
}
