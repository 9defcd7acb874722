// Stand-in for Play services Tasks' completion listeners: a queued listener that hands its task to a TaskRunnable kind.
package tasks;

import app.appset.TaskRunnable;

import java.util.concurrent.Executor;

public class TaskCompletion implements SuccessListener, FailureListener, CanceledListener {
    public final Executor executor;
    // TaskRunnable's kind: 1 continueWith, 2 continueWithTask, 3 complete, 4 failure, 5 success, 6 then;
    // 0 is a canceled listener, run without a TaskRunnable.
    public final int kind;
    // The lock for kinds 3 to 5, the TaskFunction for kind 6.
    public final Object handle;
    public final Object listener;
    // The task that kinds 1, 2 and 6 complete.
    public final Task result;

    public TaskCompletion(Executor executor, TaskFunction function, Task result) {
        this(executor, 6, null, function, result);
    }

    public TaskCompletion(Executor executor, CanceledListener listener) {
        this(executor, 0, listener, new Object(), null);
    }

    TaskCompletion(Executor executor, int kind, Object listener, Object handle, Task result) {
        this.executor = executor;
        this.kind = kind;
        this.listener = listener;
        this.handle = handle;
        this.result = result;
    }

    // Failure listeners run only for a failed task, success listeners only for a successful one,
    // canceled listeners only for a canceled one; the others run for every outcome.
    final void dispatch(Task task) {
        switch (this.kind) {
            case 0:
                if (task.canceled) {
                    this.executor.execute(((CanceledListener)this.listener)::onCanceled);
                }
                return;
            case 4:
                if (task.isSuccessful() || task.canceled) {
                    return;
                }
                break;
            case 5:
                if (!task.isSuccessful()) {
                    return;
                }
                break;
        }
        this.executor.execute(new TaskRunnable(task, this.kind, this));
    }

    @Override
    public final void onSuccess(Object value) {
        this.result.setResult(value);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.result.setException(exception);
    }

    @Override
    public final void onCanceled() {
        this.result.setCanceled();
    }
}
