package subscription;

import functions.OneArgFunction;

import lambdas.ArityLambda;

import jobs.CompletedExceptionally;
import jobs.IncompleteStateBox;
import jobs.Incomplete;
import jobs.JobImpl;
import jobs.JobRef;

import completer.DeferredHolder;
import completer.PendingCompletion;

import base.Unit;

import java.util.concurrent.CancellationException;

/**
 * Forwards a job's outcome to deferred's pending completion. A null cause means the job completed
 * normally.
 */
public final class JobCompletionHandler extends ArityLambda implements OneArgFunction {
    public final DeferredHolder deferred;
    public final JobRef job;

    public JobCompletionHandler(DeferredHolder deferred, JobRef job) {
        super(1);
        this.deferred = deferred;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Throwable cause = (Throwable) obj;
            DeferredHolder deferred = this.deferred;
            if (cause != null) {
                // A CancellationException cancels the delegate, and any other cause completes it
                // exceptionally.
                if (cause instanceof CancellationException) {
                    // attempted is set before the delegate call, whether or not the delegate
                    // accepts the outcome.
                    deferred.attempted = true;
                    PendingCompletion pending = deferred.pending;
                    // The tag, pending and cancellation fields are cleared only when the delegate
                    // accepted this outcome. If it was already completed, they stay.
                    if (pending != null && pending.delegate.cancel(true)) {
                        deferred.tag = null;
                        deferred.pending = null;
                        deferred.cancellation = null;
                    }
                } else {
                    deferred.attempted = true;
                    PendingCompletion pending = deferred.pending;
                    if (pending != null && pending.delegate.setException(cause)) {
                        deferred.tag = null;
                        deferred.pending = null;
                        deferred.cancellation = null;
                    }
                }
            } else {
                // With no cause, the job's state must be final, and a state that is still
                // Incomplete throws.
                Object state = ((JobImpl) job).getState();
                if (state instanceof Incomplete) {
                    throw new IllegalStateException("This job has not completed yet");
                }
                if (state instanceof CompletedExceptionally) {
                    // The stored cause is thrown as is and leaves invoke through rethrow without
                    // wrapping.
                    throw ((CompletedExceptionally) state).cause;
                }
                IncompleteStateBox box;
                if (state instanceof IncompleteStateBox) {
                    box = (IncompleteStateBox) state;
                } else {
                    box = null;
                }
                // An IncompleteStateBox is replaced by the state it holds, when that state is
                // non-null.
                if (box != null) {
                    Incomplete boxed = box.state;
                    if (boxed != null) {
                        state = boxed;
                    }
                }
                deferred.attempted = true;
                PendingCompletion pending = deferred.pending;
                if (pending != null && pending.delegate.set(state)) {
                    deferred.tag = null;
                    deferred.pending = null;
                    deferred.cancellation = null;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Lets checked throwables escape invoke without wrapping them or declaring them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
