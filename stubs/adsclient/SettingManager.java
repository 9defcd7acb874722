// Stand-in for Mobile Ads' remote settings manager: keeps the init listener and muted state, initialises in-process.
package adsclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterFactory;

public final class SettingManager {
    InitListener initListener;
    public boolean appMuted;

    public void setInitListener(InitListener initListener) throws RemoteException {
        this.initListener = initListener;
    }

    /** There are no adapters and no ad requests here, so neither setting is kept. */
    public void setAdapterFactory(AdapterFactory adapterFactory) throws RemoteException {
    }

    public void setRequestConfiguration(RequestConfigParcel requestConfiguration) throws RemoteException {
    }

    public void setAppMuted(boolean appMuted) throws RemoteException {
        this.appMuted = appMuted;
    }

    /** There are no adapters to start, so initialisation ends at once and the init listener is told. */
    void initialize() {
        if (initListener != null) {
            initListener.onInitialized();
        }
    }
}
