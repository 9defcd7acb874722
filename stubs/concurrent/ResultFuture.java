// Stand-in for Guava's ListenableFuture as Mobile Ads uses it: a future that is already done.
package concurrent;

public final class ResultFuture {
}
