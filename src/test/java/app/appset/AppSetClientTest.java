/*
 * These tests cover the app set ID client. Without Play services, the fallback store creates,
 * keeps and renews a UUID in its preferences. The binder callback stub completes its task from the
 * parcelled Status, and the service client wraps only remote binders. The send helper builds the
 * parcel in the same layout the stub reads.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import api.ResolvableApiException;
import appsetid.AppSetIdInfo;
import appsetid.AppSetIdParcel;
import tasks.Task;
import tasks.TaskSource;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetClientTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private AppSetIdInfo fetch() throws Exception {
        // Each fetch uses a new client, so the ID can only persist through the store and its
        // preferences.
        Task task = new AppSetClient(context).getAppSetIdInfo();
        // The fallback continuation runs on the main thread, the store on its own thread.
        shadowOf(Looper.getMainLooper()).idle();
        ((ExecutorService) AppSetIdStore.instance.executor).submit(() -> null).get();
        return (AppSetIdInfo) task.getResult();
    }

    @Test
    public void withoutPlayServicesTheStoreKeepsAndRenewsTheId() throws Exception {
        // Clearing the static store forces a new one bound to this test's context.
        AppSetIdStore.instance = null;
        AppSetIdInfo first = fetch();
        // The stored ID is given scope 1, and UUID.fromString throws if the ID is not a UUID.
        assertEquals(1, first.scope);
        UUID.fromString(first.id);
        assertEquals(first.id, fetch().id);
        SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", 0);
        assertEquals(first.id, prefs.getString("app_set_id", null));
        assertTrue(prefs.getLong("app_set_id_creation_time", -1) > 0);
        // Backdating the last-used time by 391 days makes the next fetch return a new ID. That
        // fetch also stores the new ID and resets the last-used time to within the last minute.
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * 86400000L).commit();
        String renewed = fetch().id;
        assertNotEquals(first.id, renewed);
        assertTrue(System.currentTimeMillis() - prefs.getLong("app_set_id_last_used_time", 0) < 60000);
        assertEquals(renewed, prefs.getString("app_set_id", null));
    }

    private boolean send(TaskSource source, Status status, AppSetIdParcel id, int code) throws Exception {
        // The parcel holds the interface token, a marker and the Status, then either a marker and
        // the ID parcel or 0 for no ID. It is sent with the given transaction code.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        data.writeInt(AppSetParcels.MARKER);
        status.writeToParcel(data, 0);
        data.writeInt(id == null ? 0 : AppSetParcels.MARKER);
        if (id != null) {
            id.writeToParcel(data, 0);
        }
        return new AppSetIdCallbackStub(source).transact(code, data, Parcel.obtain(), 0);
    }

    @Test
    public void callbackStubCompletesItsTaskFromTheStatus() throws Exception {
        TaskSource ok = new TaskSource();
        // Code 1 is handled: status 0 completes the task with the ID and scope 2 taken from the
        // parcel.
        assertTrue(send(ok, new Status(0, null, null, null), new AppSetIdParcel("id", 2), 1));
        AppSetIdInfo info = (AppSetIdInfo) ok.task.getResult();
        assertEquals("id", info.id);
        assertEquals(2, info.scope);
        TaskSource failed = new TaskSource();
        // Status 8 without a resolution fails the task with a plain ApiException carrying code 8.
        send(failed, new Status(8, null, null, null), null, 1);
        assertEquals(8, ((ApiException) failed.task.getException()).status.statusCode);
        assertFalse(failed.task.getException() instanceof ResolvableApiException);
        TaskSource resolvable = new TaskSource();
        PendingIntent resolution = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A status that carries a PendingIntent resolution fails the task with a
        // ResolvableApiException instead.
        send(resolvable, new Status(6, null, resolution, null), null, 1);
        assertTrue(resolvable.task.getException() instanceof ResolvableApiException);
        TaskSource other = new TaskSource();
        // Code 2 is not handled: transact returns false and the task is never completed.
        assertFalse(send(other, new Status(0, null, null, null), null, 2));
        assertFalse(other.task.isSuccessful());
    }

    @Test
    public void serviceClientWrapsOnlyRemoteBinders() {
        // createServiceInterface wraps a binder with no local interface, returns the interface a
        // local binder has attached under the service descriptor, and maps null to null.
        AppSetServiceClient client = new AppSetServiceClient(context, Looper.getMainLooper(), 0, null, null, null);
        Binder remote = new Binder();
        assertSame(remote, ((BinderWrapper) client.createServiceInterface(remote)).binder);
        Binder local = new Binder();
        BinderWrapper wrapper = new BinderWrapper(local);
        local.attachInterface(wrapper, client.getServiceDescriptor());
        assertSame(wrapper, client.createServiceInterface(local));
        assertNull(client.createServiceInterface(null));
    }
}
