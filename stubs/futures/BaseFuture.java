// Stand-in for Guava AbstractFuture: a future whose outcome sits in one value slot, set once by compare-and-set.
package futures;

import internal.InternalFutureFailureAccess;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class BaseFuture implements Future, InternalFutureFailureAccess {
    // Stands for a null value, since an empty slot means not done.
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    // Null until done, then the value, NULL_VALUE or a Failure.
    public volatile Object value;

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE = AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public final boolean casValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    // Wakes the threads waiting in get.
    public static void complete(BaseFuture future) {
        // Guava also runs the future's listeners when it completes; this stub only wakes waiters.
        synchronized (future) {
            future.notifyAll();
        }
    }

    // The value is set only through its slot; this future is not canceled.
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Guava's AbstractFuture cancels a pending future and returns true; here cancel never
        // does.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return this.value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (this.value == null) {
                wait();
            }
        }
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        synchronized (this) {
            if (this.value == null) {
                unit.timedWait(this, timeout);
            }
        }
        if (this.value == null) {
            throw new TimeoutException();
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = this.value;
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure)outcome).exception);
        }
        return outcome == NULL_VALUE ? null : outcome;
    }
}
