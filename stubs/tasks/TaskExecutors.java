// Stand-in for Play services TaskExecutors: the main-thread executor and the direct one.
package tasks;

import android.os.Handler;
import android.os.Looper;

import support.DirectExecutor;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    public static final DirectExecutor IMMEDIATE_EXECUTOR = new DirectExecutor();
}
