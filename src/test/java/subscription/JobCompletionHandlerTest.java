package subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import completer.DeferredHolder;
import completer.PendingCompletion;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import jobs.CompletedExceptionally;
import jobs.IncompleteStateBox;
import jobs.Incomplete;
import jobs.JobImpl;
import org.junit.Test;

public class JobCompletionHandlerTest {
    private final DeferredHolder deferred = new DeferredHolder();
    private final PendingCompletion.Outcome outcome;

    public JobCompletionHandlerTest() {
        deferred.pending = new PendingCompletion();
        deferred.tag = "tag";
        outcome = deferred.pending.delegate;
    }

    private void invoke(Object state, Throwable cause) {
        new JobCompletionHandler(deferred, new JobImpl(state)).invoke(cause);
    }

    @Test
    public void completedValueReachesTheCompleterAndClearsIt() throws Exception {
        invoke("done", null);
        assertEquals("done", outcome.get());
        assertTrue(deferred.attempted);
        assertNull(deferred.pending);
        assertNull(deferred.tag);
    }

    @Test
    public void valueInAnIncompleteStateBoxIsUnboxed() throws Exception {
        Incomplete value = new Incomplete() {};
        invoke(new IncompleteStateBox(value), null);
        assertSame(value, outcome.get());
    }

    @Test
    public void cancellationCancels() {
        invoke(null, new CancellationException());
        assertTrue(outcome.isCancelled());
        assertNull(deferred.pending);
    }

    @Test
    public void anotherCauseFails() {
        IOException fault = new IOException();
        invoke(null, fault);
        assertFalse(outcome.isCancelled());
        assertSame(fault, assertThrows(ExecutionException.class, outcome::get).getCause());
        assertNull(deferred.pending);
    }

    @Test
    public void unfinishedOrFailedJobThrows() {
        assertThrows(IllegalStateException.class, () -> invoke(new Incomplete() {}, null));
        IOException fault = new IOException();
        assertSame(fault, assertThrows(IOException.class, () -> invoke(new CompletedExceptionally(fault), null)));
        assertFalse(outcome.isDone());
    }

    @Test
    public void completerAlreadyCompletedKeepsItsFields() throws Exception {
        outcome.set("first");
        invoke("second", null);
        assertTrue(deferred.attempted);
        assertSame(outcome, deferred.pending.delegate);
        assertEquals("tag", deferred.tag);
        assertEquals("first", outcome.get());
    }
}
