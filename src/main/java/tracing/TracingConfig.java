package tracing;

/**
 * Tracing settings shared by the passport readers.
 */
public final class TracingConfig {
}
