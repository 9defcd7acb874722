// Stand-in for Guava AbstractFuture.Trusted: a future whose value slot others may read.
package futures;

public abstract class TrustedBaseFuture extends BaseFuture {
}
