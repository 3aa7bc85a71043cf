package tracing;

/**
 * Gives the span that is active, or null.
 */
public interface SpanSource {
    SpanInfo currentSpan();
}
