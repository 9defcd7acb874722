package subscription;

import functions.OneArgFunction;

import lambdas.ArityLambda;

import jobs.CompletedExceptionally;
import jobs.IncompleteStateBox;
import jobs.Incomplete;
import jobs.JobImpl;
import jobs.JobRef;

import completer.Completer;
import completer.SafeFuture;

import base.Unit;

import java.util.concurrent.CancellationException;

/**
 * Forwards a job's outcome to the completer's future. A null cause means the job completed
 * normally.
 */
public final class JobCompletionHandler extends ArityLambda implements OneArgFunction {
    public final Completer completer;
    public final JobRef job;

    public JobCompletionHandler(Completer completer, JobRef job) {
        super(1);
        this.completer = completer;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Throwable cause = (Throwable) obj;
            Completer completer = this.completer;
            if (cause != null) {
                // A CancellationException cancels the delegate, and any other cause completes it
                // exceptionally.
                if (cause instanceof CancellationException) {
                    // attemptedSetting is set before the delegate call, whether or not the delegate
                    // accepts the outcome.
                    completer.attemptedSetting = true;
                    SafeFuture future = completer.future;
                    // The tag, future and cancellationFuture fields are cleared only when the delegate
                    // accepted this outcome. If it was already completed, they stay.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                } else {
                    completer.attemptedSetting = true;
                    SafeFuture future = completer.future;
                    if (future != null && future.delegate.setException(cause)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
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
                completer.attemptedSetting = true;
                SafeFuture future = completer.future;
                if (future != null && future.delegate.set(state)) {
                    completer.tag = null;
                    completer.future = null;
                    completer.cancellationFuture = null;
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
