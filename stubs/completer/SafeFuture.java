// Stand-in for androidx concurrent's SafeFuture: the future a completer resolves, through its delegate.
package completer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

public final class SafeFuture {
    public final Outcome delegate = new Outcome();

    /** Takes the first outcome only: set, setException and cancel return true only for it. */
    public static final class Outcome extends CompletableFuture<Object> {
        public boolean set(Object value) {
            return complete(value);
        }

        public boolean setException(Throwable cause) {
            return completeExceptionally(cause);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return completeExceptionally(new CancellationException());
        }
    }
}
