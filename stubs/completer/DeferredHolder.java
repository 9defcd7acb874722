// Stand-in for androidx concurrent's Completer: completes one pending future, then lets go of it.
package completer;

public final class DeferredHolder {
    public boolean attempted;
    public Object tag;
    public PendingCompletion pending;
    public Object cancellation;
}
