// Stand-in for the value type that a pipeline's futures carry.
package pipeline;

public interface PipelineResult {
}
