// Stand-in for Guava AbstractFuture.SetFuture's owner: the pipeline future that a done future's outcome goes to.
package pipeline;

import futures.BaseFuture;

public final class PipelineCallback {
    public final BaseFuture future;

    public PipelineCallback(BaseFuture future) {
        this.future = future;
    }
}
