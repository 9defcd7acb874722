/*
 * Tests JobCompletionHandler, which passes a finished job's result to a Completer's future. Each
 * test runs the handler once on a JobImpl in a given state, with a completion cause. A null cause
 * hands over the state's value, a CancellationException cancels, and any other cause fails. When
 * the future takes the result, the Completer drops its future and tag; when the future was already
 * done, both are kept.
 */
package subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import completer.Completer;
import completer.SafeFuture;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import jobs.CompletedExceptionally;
import jobs.IncompleteStateBox;
import jobs.Incomplete;
import jobs.JobImpl;
import org.junit.Test;

public class JobCompletionHandlerTest {
    private final Completer completer = new Completer();
    /**
     * Kept apart because the handler nulls completer.future, so the assertions read the result
     * through this.
     */
    private final SafeFuture.Outcome outcome;

    public JobCompletionHandlerTest() {
        completer.future = new SafeFuture();
        completer.tag = "tag";
        outcome = completer.future.delegate;
    }

    private void invoke(Object state, Throwable cause) {
        new JobCompletionHandler(completer, new JobImpl(state)).invoke(cause);
    }

    @Test
    public void completedValueReachesTheCompleterAndClearsIt() throws Exception {
        invoke("done", null);
        assertEquals("done", outcome.get());
        assertTrue(completer.attemptedSetting);
        assertNull(completer.future);
        assertNull(completer.tag);
    }

    @Test
    public void valueInAnIncompleteStateBoxIsUnboxed() throws Exception {
        Incomplete value = new Incomplete() {};
        // The box is opened, so the wrapped Incomplete itself becomes the value instead of
        // counting as unfinished.
        invoke(new IncompleteStateBox(value), null);
        assertSame(value, outcome.get());
    }

    @Test
    public void cancellationCancels() {
        invoke(null, new CancellationException());
        assertTrue(outcome.isCancelled());
        assertNull(completer.future);
    }

    @Test
    public void anotherCauseFails() {
        IOException fault = new IOException();
        invoke(null, fault);
        assertFalse(outcome.isCancelled());
        // get reports the failure wrapped in an ExecutionException whose cause is the original
        // exception.
        assertSame(fault, assertThrows(ExecutionException.class, outcome::get).getCause());
        assertNull(completer.future);
    }

    @Test
    public void unfinishedOrFailedJobThrows() {
        assertThrows(IllegalStateException.class, () -> invoke(new Incomplete() {}, null));
        IOException fault = new IOException();
        assertSame(fault, assertThrows(IOException.class, () -> invoke(new CompletedExceptionally(fault), null)));
        // Both exceptions are thrown before anything is set, so the outcome is still not done.
        assertFalse(outcome.isDone());
    }

    @Test
    public void completerAlreadyCompletedKeepsItsFields() throws Exception {
        outcome.set("first");
        // The outcome keeps "first"; the handler still marks an attempt but, having set nothing,
        // clears neither field.
        invoke("second", null);
        assertTrue(completer.attemptedSetting);
        assertSame(outcome, completer.future.delegate);
        assertEquals("tag", completer.tag);
        assertEquals("first", outcome.get());
    }
}
