// Stand-in for Mobile Ads' remote settings manager: keeps the settings it is given and completes initialisation in-process.
package adsclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.dc;

public final class SettingManager {
    InitListener initListener;
    dc adapterFactory;
    RequestConfigParcel requestConfiguration;
    public boolean appMuted;

    public void setInitListener(InitListener initListener) throws RemoteException {
        this.initListener = initListener;
    }

    public void setAdapterFactory(dc adapterFactory) throws RemoteException {
        this.adapterFactory = adapterFactory;
    }

    public void setRequestConfiguration(RequestConfigParcel requestConfiguration) throws RemoteException {
        this.requestConfiguration = requestConfiguration;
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
