// Stand-in for Play services' direct executor: runs a runnable on the calling thread.
package support;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
