// Stand-in for Play services BaseGmsClient: what a subclass tells about its service; this stand-in binds no service.
package remote;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class ServiceClient {

    public ServiceClient(Context context, Looper looper, int id, ConnectionCallbacks callbacks, ConnectionFailure failure) {
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();
}
