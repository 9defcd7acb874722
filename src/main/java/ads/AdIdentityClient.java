/*
 * Abstract base that passes its context, looper, id and both connection callbacks unchanged to
 * ServiceClient and adds no behaviour of its own.
 */
package ads;

import android.content.Context;
import android.os.Looper;

import remote.ConnectionCallbacks;
import remote.ConnectionFailure;
import remote.ServiceClient;

public abstract class AdIdentityClient extends ServiceClient {
    public AdIdentityClient(Context context, Looper looper, int id, ConnectionCallbacks connectionCallbacks, ConnectionFailure connectionFailure) {
        super(context, looper, id, connectionCallbacks, connectionFailure);
    }
}
