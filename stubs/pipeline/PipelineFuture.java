// Stand-in for Guava's trusted future at the end of a transform pipeline.
package pipeline;

import futures.TrustedBaseFuture;

public final class PipelineFuture extends TrustedBaseFuture {
}
