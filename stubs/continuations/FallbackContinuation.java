// Stand-in for Play services AppSet's fallback continuation (kind 18): the local store answers when the API is unavailable.
package continuations;

import api.ApiException;
import app.appset.AppSetClient;
import tasks.Continuation;
import tasks.Task;

public final class FallbackContinuation implements Continuation {
    public final AppSetClient client;

    public FallbackContinuation(int kind, AppSetClient client) {
        this.client = client;
    }

    // Status 17 means the API is unavailable; any other outcome is passed on as it is.
    @Override
    public final Object then(Task task) {
        Exception exception = task.getException();
        if (exception instanceof ApiException && ((ApiException)exception).status.statusCode == 17) {
            return this.client.store.getAppSetIdInfo();
        }
        return task;
    }
}
