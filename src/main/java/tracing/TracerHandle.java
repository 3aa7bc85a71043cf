package tracing;

/**
 * Handle of the tracer that passport reads report to.
 */
public interface TracerHandle {
}
