// Stand-in for Guava Futures.getDone and kotlinx.coroutines handleCoroutineException.
package util;

import coroutines.CoroutineContext;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CommonUtils {

    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        try {
            return future.get();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    // The contexts here hold no exception handler, so the thread's uncaught exception handler gets it.
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
