package tracing;

/**
 * A named span of work.
 */
public final class SpanInfo {
    public final String name;

    public SpanInfo(String name) {
        this.name = name;
    }
}
