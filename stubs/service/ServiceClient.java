// Stand-in for Play services GmsClient: a service client with settings and the features and version it needs.
package service;

import android.content.Context;
import android.os.Looper;

import common.Feature;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

public abstract class ServiceClient extends remote.ServiceClient {

    public ServiceClient(Context context, Looper looper, int id, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        super(context, looper, id, callbacks, failedListener);
    }

    public abstract Feature[] getApiFeatures();

    public abstract int getMinApkVersion();

    public abstract boolean usesStartService();
}
