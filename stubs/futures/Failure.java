// Stand-in for Guava AbstractFuture.Failure: a failed future's value slot.
package futures;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
