// Stand-in for androidx concurrent's Completer: completes one pending future, then lets go of it.
package completer;

public final class Completer {
    public boolean attemptedSetting;
    public Object tag;
    public SafeFuture future;
    public Object cancellationFuture;
}
