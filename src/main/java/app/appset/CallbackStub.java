/*
 * Receives the service's reply over Binder and completes the TaskSource held by the
 * AppSetIdCallbackStub subclass. onTransact passes every call to dispatchTransaction, which reads
 * a status and an optional app set ID parcel and turns them into a task result or an ApiException.
 */
package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import api.ResolvableApiException;
import appsetid.AppSetIdInfo;
import appsetid.AppSetIdParcel;
import tasks.TaskSource;

public abstract class CallbackStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Handles the single callback transaction; codes above LAST_CALL_TRANSACTION are system
     * transactions passed to Binder first.
     */
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // For system codes, a transaction that Binder's own onTransact does not handle falls
        // through the checks below and returns false.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // App codes must carry this interface's descriptor; enforceInterface throws if the
            // parcel header does not match.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The first transaction delivers the status and, on success, the app set ID.
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            Parcelable.Creator<Status> statusCreator = Status.CREATOR;
            // Each parcelable is preceded by an int flag, and 0 means it was written as null.
            int statusPresent = data.readInt();
            AppSetIdInfo info = null;
            Status status = statusPresent == 0 ? null : statusCreator.createFromParcel(data);
            Parcelable.Creator<AppSetIdParcel> parcelCreator = AppSetIdParcel.CREATOR;
            AppSetIdParcel idParcel = data.readInt() == 0 ? null : parcelCreator.createFromParcel(data);
            if (idParcel != null) {
                // The parcel's id and scope are copied into the AppSetIdInfo; without a parcel the
                // result stays null.
                info = new AppSetIdInfo(idParcel.id, idParcel.scope);
            }
            int statusCode = status.statusCode;
            TaskSource taskSource = ((AppSetIdCallbackStub)this).taskSource;
            // A status code of 0 or below counts as success, even when no ID parcel was sent.
            if (statusCode <= 0) {
                taskSource.setResult(info);
                handled = true;
            } else {
                ApiException exception;
                // A status with a resolution gets the resolvable subclass; both paths complete the
                // task with an exception.
                if (status.resolution != null) {
                    exception = new ResolvableApiException(status);
                }
                else {
                    exception = new ApiException(status);
                }
                taskSource.task.setException(exception);
                handled = true;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags);
    }
}
