// Stand-in for kotlinx.coroutines LimitedDispatcher: the queued tasks that its workers take in turn on the wrapped dispatcher.
package dispatch;

import coroutines.CoroutineContext;
import coroutines.CoroutineDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class LimitedDispatcher implements CoroutineContext {
    public final CoroutineDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final Runnable obtainTask() {
        return this.queue.poll();
    }
}
