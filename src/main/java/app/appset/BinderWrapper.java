/*
 * Minimal IInterface that only holds the given IBinder and returns it from asBinder.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper implements IInterface {

    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public BinderWrapper(IBinder iBinder) {
        this.binder = iBinder;
    }
}
