// Stand-in for a Guava FutureCallback: it hands a done future's outcome to its pipeline future.
package pipeline;

import futures.BaseFuture;

public final class PipelineCallback {
    public final BaseFuture future;

    public PipelineCallback(BaseFuture future) {
        this.future = future;
    }
}
