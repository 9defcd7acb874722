/*
 * Connection settings for the app set service: it names the interface descriptor, start action and
 * minimum APK version, advertises every AppSet feature, and turns the connected IBinder into a
 * BinderWrapper.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import appsetid.AppSetFeatures;
import common.Feature;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;
import service.ClientSettings;
import service.ServiceClient;

public final class AppSetServiceClient extends ServiceClient {

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        BinderWrapper binderWrapper;
        // With no binder there is nothing to wrap, so null is returned.
        if (iBinder == null) {
            binderWrapper = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
            // A local object already registered under the descriptor is reused; any other binder,
            // such as a remote proxy, gets a new wrapper.
            if (queryLocalInterface instanceof BinderWrapper) {
                binderWrapper = (BinderWrapper)queryLocalInterface;
            } else {
                binderWrapper = new BinderWrapper(iBinder);
            }
        }
        return binderWrapper;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Returns the shared AppSetFeatures.ALL array itself, not a copy.
        return AppSetFeatures.ALL;
    }

    @Override
    public final int getMinApkVersion() {
        // Same minimum as the availability check in AppSetApiClient.
        return 212800000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean usesStartService() {
        return true;
    }

    public AppSetServiceClient(Context context, Looper looper, int id, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        super(context, looper, id, settings, callbacks, failedListener);
    }
}
