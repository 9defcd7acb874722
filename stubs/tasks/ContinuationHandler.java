// Stand-in for Play services Tasks' continuation listeners: kind 1 continueWith, kind 2 continueWithTask.
package tasks;

import java.util.concurrent.Executor;

public final class ContinuationHandler extends TaskCompletion {
    public final Continuation continuation;

    public ContinuationHandler(Executor executor, Continuation continuation, Task result, int kind) {
        super(executor, kind, null, new Object(), result);
        this.continuation = continuation;
    }
}
