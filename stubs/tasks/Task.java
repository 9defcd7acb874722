// Stand-in for Play services Task: completed once through its setters; queued listeners run once it is complete.
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class Task {
    public final ConcurrentLinkedQueue<TaskCompletion> listenerQueue = new ConcurrentLinkedQueue<>();
    public volatile boolean canceled;
    private volatile boolean complete;
    private Object result;
    private Exception exception;

    /**
     * This stub accepts a second completion and overwrites the first, while a Play services Task
     * refuses a second completion with an exception.
     */
    public final void setResult(Object result) {
        this.result = result;
        finish();
    }

    public final void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    public final void setCanceled() {
        this.canceled = true;
        finish();
    }

    private void finish() {
        this.complete = true;
        flushListeners();
    }

    // Each queued listener is taken off the queue once, so it runs once whoever flushes.
    public final void flushListeners() {
        if (!this.complete) {
            return;
        }
        TaskCompletion completion;
        while ((completion = this.listenerQueue.poll()) != null) {
            completion.dispatch(this);
        }
    }

    public final boolean isSuccessful() {
        return this.complete && !this.canceled && this.exception == null;
    }

    public final Exception getException() {
        return this.exception;
    }

    /**
     * This stub returns null for a task that has not completed, while Play services Task throws
     * IllegalStateException.
     */
    public final Object getResult() {
        if (this.canceled) {
            throw new CancellationException("Task is canceled");
        }
        if (this.exception != null) {
            throw new TaskExecutionException(this.exception);
        }
        return this.result;
    }

    // Runs the listener on the main thread.
    public final Task addListener(TaskListener listener) {
        return queue(new TaskCompletion(TaskExecutors.MAIN_THREAD, 3, listener, new Object(), null));
    }

    public final Task addOnFailureListener(Executor executor, FailureListener listener) {
        return queue(new TaskCompletion(executor, 4, listener, new Object(), null));
    }

    public final Task addOnSuccessListener(Executor executor, SuccessListener listener) {
        return queue(new TaskCompletion(executor, 5, listener, new Object(), null));
    }

    // The returned task completes as the task that the continuation returns.
    public final Task continueWithTask(Executor executor, Continuation continuation) {
        Task next = new Task();
        queue(new ContinuationHandler(executor, continuation, next, 2));
        return next;
    }

    private Task queue(TaskCompletion completion) {
        this.listenerQueue.add(completion);
        flushListeners();
        return this;
    }
}
