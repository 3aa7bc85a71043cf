package tracing;

/**
 * The tracer used when none is configured.
 */
public final class DefaultTracerHandle implements TracerHandle {
    public static final DefaultTracerHandle INSTANCE = new DefaultTracerHandle();

    private DefaultTracerHandle() {
    }
}
