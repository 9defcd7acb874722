// Stand-in for Guava's ListenableFuture as Mobile Ads uses it: a result that is already there.
package concurrent;

public final class ResultFuture {
    public final Object value;

    public ResultFuture(Object value) {
        this.value = value;
    }
}
