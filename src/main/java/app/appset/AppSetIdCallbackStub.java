/*
 * Binder callback holding the TaskSource that CallbackStub completes when the app set ID result
 * arrives.
 */
package app.appset;

import tasks.TaskSource;

public final class AppSetIdCallbackStub extends CallbackStub {
    public final TaskSource taskSource;

    public AppSetIdCallbackStub(TaskSource taskSource) {
        this.taskSource = taskSource;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
