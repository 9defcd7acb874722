/*
 * Packs several unrelated callbacks into one Runnable, with kind choosing the behaviour and
 * subject and target holding its inputs. Kind 0 reads or creates the locally stored app set ID and
 * completes a TaskSource; kinds 1, 2 and 6 run task continuations and chain their results; 3 to 5
 * call completion, failure and success listeners under their lock. Kind 7 runs a Callable into a
 * Task, 8 copies a finished Future's outcome into a PipelineFuture, and any other kind drains
 * tasks from a LimitedDispatcher. The two constructors take the same values in different orders.
 */
package app.appset;

import android.content.Context;
import android.util.Log;

import appsetid.AppSetIdInfo;
import checks.Preconditions;
import com.google.common.util.concurrent.Futures;
import coroutines.CoroutineExceptionHandlerKt;
import coroutines.EmptyCoroutineContext;
import dispatch.LimitedDispatcher;
import futures.BaseFuture;
import futures.Failure;
import futures.TrustedBaseFuture;
import internal.InternalFutureFailureAccess;
import objects.ObjectUtils;
import pipeline.PipelineCallback;
import pipeline.PipelineFuture;
import pipeline.PipelineResult;
import strings.ToStringHelper;
import support.DirectExecutor;
import support.Entry;
import tasks.ContinuationHandler;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskCompletion;
import tasks.TaskExecutionException;
import tasks.TaskFunction;
import tasks.TaskListener;
import tasks.TaskSource;
import tasks.TaskExecutors;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {

    /**
     * Chooses the branch in run and toString; values outside 0 to 8 select the dispatcher loop.
     */
    public final int kind;

    /**
     * Not final because the dispatcher loop replaces it with each next runnable.
     */
    public Object subject;

    public final Object target;

    /**
     * Takes subject first and target last, unlike the other constructor.
     */
    public TaskRunnable(Object subject, int kind, Object target) {
        this.kind = kind;
        this.subject = subject;
        this.target = target;
    }

    @Override
    public final void run() {
        int runCount = 0;
        // The kind selects which of the merged callbacks this runnable performs.
        switch (this.kind) {
            case 0:
                AppSetIdStore store = (AppSetIdStore)this.subject;
                TaskSource taskSource = (TaskSource)this.target;
                Context context = store.context;
                // Both reads use the same preferences helper; a missing ID reads as null and a
                // missing last-used time as -1.
                String storedId = AppSetIdStore.getPreferences(context).getString("app_set_id", null);
                long lastUsedTime = AppSetIdStore.getPreferences(store.context).getLong("app_set_id_last_used_time", -1);
                // -1 stays the expiry when no last-used time was stored, so any current time is
                // later and a new ID is made.
                long expiryTime = -1L;
                // A stored ID expires 390 days after it was last used.
                if (lastUsedTime != -1) {
                    // For example, a last use at 1,000,000 ms expires at 33,697,000,000 ms.
                    expiryTime = lastUsedTime + 33696000000L;
                }
                String appSetId = null;
                // A new ID is made when none is stored or the current time is past expiry;
                // otherwise the stored one is reused and its last-used time refreshed.
                if (storedId == null || System.currentTimeMillis() > expiryTime) {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        // commit writes synchronously and returns false on failure, which here
                        // fails the task instead of returning an ID that was not saved.
                        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().putString("app_set_id", appSetId).commit()) {
                            Log.e("AppSet", "Failed to store app set ID generated for App ".concat(context.getPackageName()));
                            throw new AppSetStorageException("Failed to store the app set ID.");
                        } else {
                            // The ID is saved before its last-used and creation times, so if a
                            // later write fails the new ID is already stored while the task still
                            // fails.
                            AppSetIdStore.updateLastUsedTime(context);
                            if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                                Log.e("AppSet", "Failed to store app set ID creation time for App ".concat(context.getPackageName()));
                                throw new AppSetStorageException("Failed to store the app set ID creation time.");
                            }
                        }
                    } catch (AppSetStorageException storageException) {
                        // Returning here keeps setResult from running after the task has failed.
                        taskSource.task.setException(storageException);
                        return;
                    }
                } else {
                    try {
                        // Reuse also refreshes the last-used time, so an ID stays valid while it
                        // keeps being read; a failed write fails the task.
                        AppSetIdStore.updateLastUsedTime(context);
                        appSetId = storedId;
                    } catch (AppSetStorageException touchException) {
                        taskSource.task.setException(touchException);
                        return;
                    }
                }
                // Both paths report the ID with scope 1.
                taskSource.setResult(new AppSetIdInfo(appSetId, 1));
                return;
            case 1:
                // Kind 1: subject is the finished antecedent Task and target a
                // ContinuationHandler; a canceled antecedent cancels the result without running
                // the continuation.
                if (((Task)this.subject).canceled) {
                    ((ContinuationHandler)this.target).result.setCanceled();
                    return;
                } else {
                    Object continuationResult;
                    try {
                        // Whatever the continuation returns, null included, becomes the result.
                        continuationResult = ((ContinuationHandler)this.target).continuation.then((Task)this.subject);
                    } catch (TaskExecutionException executionException) {
                        // A TaskExecutionException is unwrapped so the result fails with its cause
                        // when that cause is an Exception; otherwise the wrapper itself is stored.
                        if (executionException.getCause() instanceof Exception) {
                            ((ContinuationHandler)this.target).result.setException((Exception)executionException.getCause());
                            return;
                        } else {
                            ((ContinuationHandler)this.target).result.setException(executionException);
                            return;
                        }
                    } catch (Exception exception) {
                        ((ContinuationHandler)this.target).result.setException(exception);
                        return;
                    }
                    ((ContinuationHandler)this.target).result.setResult(continuationResult);
                    return;
                }
            case 2:
                // Kind 2: the continuation returns another Task, and the handler's result follows
                // that task rather than a plain value; unlike kind 1 there is no cancel check.
                ContinuationHandler handler = (ContinuationHandler)this.target;
                Task nextTask;
                try {
                    nextTask = (Task)handler.continuation.then((Task)this.subject);
                } catch (TaskExecutionException executionException) {
                    if (executionException.getCause() instanceof Exception) {
                        handler.result.setException((Exception)executionException.getCause());
                        return;
                    } else {
                        handler.result.setException(executionException);
                        return;
                    }
                } catch (Exception exception) {
                    handler.result.setException(exception);
                    return;
                }
                // A null Task cannot be chained, so the handler is failed with a
                // NullPointerException.
                if (nextTask == null) {
                    handler.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    // The handler is registered for success, failure and completion of nextTask on
                    // the immediate executor; the completion goes straight into listenerQueue,
                    // followed by flushListeners.
                    DirectExecutor executor = TaskExecutors.IMMEDIATE_EXECUTOR;
                    nextTask.addOnSuccessListener(executor, handler);
                    nextTask.addOnFailureListener(executor, handler);
                    TaskCompletion completion = new TaskCompletion(executor, handler);
                    nextTask.listenerQueue.add(completion);
                    nextTask.flushListeners();
                    return;
                }
            case 3:
                // Kinds 3 to 5 call the listener stored in a TaskCompletion while holding its
                // handle lock, skipping a null listener; subject is the finished Task.
                synchronized (((TaskCompletion)this.target).handle) {
                    TaskListener listener = (TaskListener)((TaskCompletion)this.target).listener;
                    if (listener != null) {
                        listener.onComplete((Task)this.subject);
                    }
                    return;
                }
            case 4:
                synchronized (((TaskCompletion)this.target).handle) {
                    FailureListener failureListener = (FailureListener)((TaskCompletion)this.target).listener;
                    if (failureListener != null) {
                        Exception taskException = ((Task)this.subject).getException();
                        // Failure listeners expect a failed task, so a missing exception trips the
                        // precondition.
                        Preconditions.checkNotNull(taskException);
                        failureListener.onFailure(taskException);
                    }
                    return;
                }
            case 5:
                synchronized (((TaskCompletion)this.target).handle) {
                    SuccessListener successListener = (SuccessListener)((TaskCompletion)this.target).listener;
                    if (successListener != null) {
                        successListener.onSuccess(((Task)this.subject).getResult());
                    }
                    return;
                }
            case 6:
                // Kind 6: the TaskCompletion's handle is a TaskFunction applied to the subject's
                // result, and the returned Task is chained to the completion as in kind 2.
                TaskCompletion successCompletion = (TaskCompletion)this.target;
                Task continuedTask;
                try {
                    continuedTask = ((TaskFunction)successCompletion.handle).then(((Task)this.subject).getResult());
                } catch (TaskExecutionException executionException) {
                    if (executionException.getCause() instanceof Exception) {
                        successCompletion.onFailure((Exception)executionException.getCause());
                        return;
                    }
                    successCompletion.onFailure(executionException);
                    return;
                } catch (CancellationException cancellationException) {
                    // A CancellationException cancels the completion rather than failing it,
                    // unlike kinds 1 and 2.
                    successCompletion.onCanceled();
                    return;
                } catch (Exception exception) {
                    successCompletion.onFailure(exception);
                    return;
                }
                // A null Task is reported as a NullPointerException failure.
                if (continuedTask == null) {
                    successCompletion.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    DirectExecutor directExecutor = TaskExecutors.IMMEDIATE_EXECUTOR;
                    continuedTask.addOnSuccessListener(directExecutor, successCompletion);
                    continuedTask.addOnFailureListener(directExecutor, successCompletion);
                    TaskCompletion nextCompletion = new TaskCompletion(directExecutor, successCompletion);
                    continuedTask.listenerQueue.add(nextCompletion);
                    continuedTask.flushListeners();
                    return;
                }
            case 7:
                // Kind 7: subject is the Task and target the Callable; its return value, null
                // included, becomes the result.
                try {
                    ((Task)this.subject).setResult(((Callable)this.target).call());
                    return;
                } catch (Exception exception) {
                    ((Task)this.subject).setException(exception);
                    return;
                } catch (Throwable throwable) {
                    ((Task)this.subject).setException(new RuntimeException(throwable));
                    return;
                }
            case 8:
                Future future = (Future)this.subject;
                // Kind 8: subject is a finished Future and target a PipelineCallback. A trusted
                // future already holding a Failure has its cause copied directly, skipping
                // getDone.
                if (future instanceof InternalFutureFailureAccess) {
                    BaseFuture baseFuture = (BaseFuture)future;
                    Throwable failureCause;
                    Object storedValue;
                    if (baseFuture instanceof TrustedBaseFuture && (storedValue = baseFuture.value) instanceof Failure) {
                        failureCause = ((Failure)storedValue).exception;
                    } else {
                        failureCause = null;
                    }
                    if (failureCause != null) {
                        PipelineFuture pipelineFuture = (PipelineFuture)((PipelineCallback)this.target).future;
                        Failure failure = new Failure(failureCause);
                        // casValue only sets a value on a future still holding null, so the first
                        // completion wins and complete runs only after a successful swap.
                        if (BaseFuture.ATOMIC_HELPER.casValue(pipelineFuture, null, failure)) {
                            BaseFuture.complete(pipelineFuture);
                            return;
                        }
                        return;
                    }
                }
                Object doneValue;
                try {
                    // getDone reads the outcome of a finished future; an ExecutionException
                    // carries the failure as its cause.
                    doneValue = Futures.getDone((Future)this.subject);
                } catch (ExecutionException executionException) {
                    PipelineCallback failedCallback = (PipelineCallback)this.target;
                    Throwable cause = executionException.getCause();
                    PipelineFuture failedFuture = (PipelineFuture)failedCallback.future;
                    // requireNonNull throws if the ExecutionException has no cause, instead of
                    // storing a null failure.
                    Failure executionFailure = new Failure(Objects.requireNonNull(cause));
                    if (BaseFuture.ATOMIC_HELPER.casValue(failedFuture, null, executionFailure)) {
                        BaseFuture.complete(failedFuture);
                        return;
                    }
                    return;
                } catch (RuntimeException runtimeException) {
                    // Runtime exceptions and Errors raised by getDone itself fail the pipeline
                    // future the same way.
                    PipelineCallback runtimeCallback = (PipelineCallback)this.target;
                    PipelineFuture runtimeFuture = (PipelineFuture)runtimeCallback.future;
                    Failure runtimeFailure = new Failure(runtimeException);
                    if (BaseFuture.ATOMIC_HELPER.casValue(runtimeFuture, null, runtimeFailure)) {
                        BaseFuture.complete(runtimeFuture);
                        return;
                    }
                    return;
                } catch (Error error) {
                    PipelineCallback errorCallback = (PipelineCallback)this.target;
                    PipelineFuture errorFuture = (PipelineFuture)errorCallback.future;
                    Failure errorFailure = new Failure(error);
                    if (BaseFuture.ATOMIC_HELPER.casValue(errorFuture, null, errorFailure)) {
                        BaseFuture.complete(errorFuture);
                        return;
                    }
                    return;
                }
                PipelineCallback pipelineCallback = (PipelineCallback)this.target;
                // The done value must be a PipelineResult; any other type throws
                // ClassCastException here.
                PipelineResult pipelineResult = (PipelineResult)doneValue;
                PipelineFuture resultFuture = (PipelineFuture)pipelineCallback.future;
                Object newValue = pipelineResult;
                // A null result is stored as NULL_VALUE because casValue uses null to mean not yet
                // set.
                if (pipelineResult == null) {
                    newValue = BaseFuture.NULL_VALUE;
                }
                if (BaseFuture.ATOMIC_HELPER.casValue(resultFuture, null, newValue)) {
                    BaseFuture.complete(resultFuture);
                    return;
                }
                return;
            default:
                LimitedDispatcher limitedDispatcher;
                // Runs queued tasks, yielding back to the dispatcher after 16 runs when it asks for a dispatch.
                do {
                    // A throwing task is handed to the coroutine exception handler so the loop
                    // goes on with the next queued task.
                    try {
                        ((Runnable)this.subject).run();
                    } catch (Throwable throwable) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
                    }
                    limitedDispatcher = (LimitedDispatcher)this.target;
                    // An empty queue ends the loop without dispatching again.
                    Runnable nextRunnable = limitedDispatcher.obtainTask();
                    if (nextRunnable == null) {
                        return;
                    }
                    // The next task is stored in subject before the yield check, so a
                    // re-dispatched run starts with it.
                    this.subject = nextRunnable;
                } while (++runCount < 16 || !limitedDispatcher.dispatcher.isDispatchNeeded());
                limitedDispatcher.dispatcher.dispatch(limitedDispatcher, this);
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Kind 8 appends the PipelineCallback as an unnamed entry to the helper's list; other
            // kinds use Object.toString.
            case 8:
                ToStringHelper helper = ObjectUtils.toStringHelper(this);
                PipelineCallback callback = (PipelineCallback)this.target;
                Entry entry = new Entry();
                helper.tail.next = entry;
                helper.tail = entry;
                entry.value = callback;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Takes target before subject and kind last, the reverse of the other constructor's
     * subject-first order.
     */
    public TaskRunnable(Object target, Object subject, int kind) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
    }
}
