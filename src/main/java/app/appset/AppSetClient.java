/*
 * Wraps the remote app set ID client and holds the process-wide AppSetIdStore, passing each remote
 * result through a FallbackContinuation run on the main thread.
 */
package app.appset;

import android.content.Context;

import appsetid.AppSetIdClient;
import common.AvailabilityChecker;
import continuations.FallbackContinuation;
import tasks.Task;
import tasks.TaskExecutors;

public final class AppSetClient implements AppSetIdClient {
    public final AppSetApiClient api;
    public final AppSetIdStore store;

    public AppSetClient(Context context) {
        this.api = new AppSetApiClient(context, AvailabilityChecker.INSTANCE);
        AppSetIdStore store;
        // Locking on the class makes concurrent constructors share one store, built from the
        // application context rather than the given one.
        synchronized (AppSetIdStore.class) {
            if (AppSetIdStore.instance == null) {
                AppSetIdStore.instance = new AppSetIdStore(context.getApplicationContext());
            }
            store = AppSetIdStore.instance;
        }
        this.store = store;
    }

    @Override
    public final Task getAppSetIdInfo() {
        return this.api.getAppSetIdInfo().continueWithTask(TaskExecutors.MAIN_THREAD, new FallbackContinuation(18, this));
    }
}
