/*
 * These tests pin down the task plumbing that TaskRunnable dispatches on its kind. Kind 1 runs a
 * continuation, kind 7 runs a Callable into a task, kind 8 forwards a finished Future into a
 * PipelineFuture, and kind 9 works through a LimitedDispatcher's queue. They also cover
 * continueWithTask, queued TaskCompletion listeners, and the executor each listener runs on.
 * DIRECT runs callbacks on the calling thread, so most results can be checked straight after the
 * triggering call.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import coroutines.CoroutineContext;
import coroutines.CoroutineDispatcher;
import dispatch.LimitedDispatcher;
import futures.BaseFuture;
import futures.Failure;
import pipeline.PipelineCallback;
import pipeline.PipelineFuture;
import pipeline.PipelineResult;
import support.DirectExecutor;
import tasks.ContinuationHandler;
import tasks.Task;
import tasks.TaskCompletion;
import tasks.TaskFunction;
import tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private static final DirectExecutor DIRECT = TaskExecutors.IMMEDIATE_EXECUTOR;
    private final Exception failure = new Exception("failed");

    private Task done(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    private Task failed() {
        Task task = new Task();
        task.setException(failure);
        return task;
    }

    // Queued the way JsBridge queues a TopicUpdater on the messaging task.
    private Task then(Task source, TaskFunction function) {
        Task result = new Task();
        source.listenerQueue.add(new TaskCompletion(DIRECT, function, result));
        source.flushListeners();
        return result;
    }

    @Test
    public void continuationsChainOrFailTheirResult() {
        Task inner = new Task();
        // The chained task stays pending, with neither a result nor an exception, until the inner
        // task it returned completes. It then takes that task's result.
        Task chained = done("a").continueWithTask(DIRECT, task -> inner);
        assertTrue(!chained.isSuccessful() && chained.getException() == null);
        inner.setResult("b");
        assertEquals("b", chained.getResult());
        // A failed source passes its own exception through, and a continuation that returns null
        // fails the result with a NullPointerException.
        assertSame(failure, failed().continueWithTask(DIRECT, Task::getResult).getException());
        assertTrue(done("a").continueWithTask(DIRECT, task -> null).getException() instanceof NullPointerException);
        Task canceled = new Task();
        // Canceling the returned inner task cancels the chained task too.
        Task afterCanceled = done("a").continueWithTask(DIRECT, task -> canceled);
        canceled.setCanceled();
        assertTrue(afterCanceled.canceled);

        Task next = new Task();
        // The TaskCompletion path follows the same rules: it chains to the returned task and
        // passes on a source failure. It also fails on null and propagates a canceled source.
        Task viaFunction = then(done("x"), value -> value.equals("x") ? next : null);
        next.setResult("y");
        assertEquals("y", viaFunction.getResult());
        assertSame(failure, then(failed(), value -> next).getException());
        assertTrue(then(done("z"), value -> null).getException() instanceof NullPointerException);
        Task canceledSource = new Task();
        canceledSource.setCanceled();
        assertTrue(then(canceledSource, value -> next).canceled);
        IllegalStateException thrown = new IllegalStateException();
        // An exception thrown by the function becomes the result's exception, as the same
        // instance.
        assertSame(thrown, then(done("x"), value -> { throw thrown; }).getException());

        Task valueResult = new Task();
        // Kind 1 applies the continuation to the finished task, so 2 becomes 3. With a canceled
        // source, the result is canceled instead.
        new TaskRunnable(done(2), 1, new ContinuationHandler(DIRECT, task -> (Integer) task.getResult() + 1, valueResult, 1)).run();
        assertEquals(3, valueResult.getResult());
        Task canceledResult = new Task();
        new TaskRunnable(canceledSource, 1, new ContinuationHandler(DIRECT, task -> "never", canceledResult, 1)).run();
        assertTrue(canceledResult.canceled);
    }

    @Test
    public void listenersRunOnTheirExecutorForTheirOutcome() {
        List<Object> seen = new ArrayList<>();
        Task ok = new Task();
        // addListener with no executor runs the listener on the main looper. Right after setResult
        // only the direct success listener has run, and the complete listener runs only once the
        // looper is idled. The failure listener never runs on success.
        ok.addListener(task -> seen.add("complete " + task.isSuccessful()));
        ok.addOnSuccessListener(DIRECT, seen::add);
        ok.addOnFailureListener(DIRECT, seen::add);
        ok.setResult("value");
        assertEquals(Arrays.asList("value"), seen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("value", "complete true"), seen);
        Task bad = failed();
        // Listeners added to a task that has already failed fire at once, and only the failure
        // listener does.
        bad.addOnSuccessListener(DIRECT, seen::add);
        bad.addOnFailureListener(DIRECT, seen::add);
        assertEquals(Arrays.asList("value", "complete true", failure), seen);
    }

    @Test
    public void callableLandsInItsTask() {
        Task value = new Task();
        // Kind 7 calls the Callable and stores its value, or the exception it threw, in the given
        // task.
        new TaskRunnable(value, 7, (Callable) () -> "v").run();
        assertEquals("v", value.getResult());
        Task thrown = new Task();
        new TaskRunnable(thrown, 7, (Callable) () -> { throw failure; }).run();
        assertSame(failure, thrown.getException());
    }

    private Object forward(Future future, PipelineFuture pipeline) {
        // Kind 8 reads the finished future and hands its outcome to the pipeline through the
        // callback, then returns what the pipeline holds.
        new TaskRunnable(future, 8, new PipelineCallback(pipeline)).run();
        return pipeline.value;
    }

    @Test
    public void doneFutureIsForwardedIntoThePipeline() {
        PipelineResult result = new PipelineResult() {};
        assertSame(result, forward(CompletableFuture.completedFuture(result), new PipelineFuture()));
        // A null value arrives as the BaseFuture.NULL_VALUE sentinel, and a failure arrives
        // wrapped in a Failure.
        assertSame(BaseFuture.NULL_VALUE, forward(CompletableFuture.completedFuture(null), new PipelineFuture()));
        CompletableFuture<Object> failedFuture = new CompletableFuture<>();
        failedFuture.completeExceptionally(failure);
        assertSame(failure, ((Failure) forward(failedFuture, new PipelineFuture())).exception);
        PipelineFuture trusted = new PipelineFuture();
        trusted.value = new Failure(failure);
        // A PipelineFuture source passes its Failure through with the same exception, and a
        // pipeline that already holds a value keeps it.
        assertSame(failure, ((Failure) forward(trusted, new PipelineFuture())).exception);
        PipelineFuture alreadySet = new PipelineFuture();
        alreadySet.value = result;
        assertSame(result, forward(failedFuture, alreadySet));
    }

    @Test
    public void workerRunsQueuedTasksAndYieldsAfterSixteen() {
        List<Object> ran = new ArrayList<>();
        List<Runnable> dispatched = new ArrayList<>();
        LimitedDispatcher limited = new LimitedDispatcher(new CoroutineDispatcher() {
            @Override
            public boolean isDispatchNeeded() {
                return true;
            }

            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                dispatched.add(block);
            }
        });
        // Queues 19 tasks that record 1 to 19, on top of the worker's own runnable.
        for (int i = 1; i < 20; i++) {
            int n = i;
            limited.queue.add(() -> ran.add(n));
        }
        RuntimeException boom = new RuntimeException();
        TaskRunnable worker = new TaskRunnable((Runnable) () -> { throw boom; }, 9, limited);
        // The worker's own runnable throws, and the exception reaches the thread's uncaught
        // handler while the worker keeps going, which is why boom lands first in the list.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> ran.add(e));
        try {
            worker.run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // The first run executes 16 tasks (boom, then 1 to 15, so 15 is at index 15), then
        // redispatches itself once rather than running on.
        assertEquals(16, ran.size());
        assertSame(boom, ran.get(0));
        assertEquals(15, ran.get(15));
        assertEquals(Arrays.asList(worker), dispatched);
        // The second run finishes tasks 16 to 19 and empties the queue without dispatching again.
        worker.run();
        assertEquals(19, ran.get(19));
        assertEquals(1, dispatched.size());
        assertNull(limited.obtainTask());
    }
}
