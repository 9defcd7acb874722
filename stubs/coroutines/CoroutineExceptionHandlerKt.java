// Stand-in for kotlinx.coroutines handleCoroutineException.
package coroutines;

public final class CoroutineExceptionHandlerKt {

    // The contexts here hold no exception handler, so the thread's uncaught exception handler gets it.
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
