// Stand-in for Guava AbstractFuture.TrustedFuture: a future whose value slot others may read.
package futures;

public abstract class TrustedBaseFuture extends BaseFuture {
}
