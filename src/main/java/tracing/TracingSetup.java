package tracing;

/**
 * Holds the tracing settings in force.
 */
public final class TracingSetup {
    public static final TracingConfig CONFIG = new TracingConfig();

    private TracingSetup() {
    }
}
