package tracing;

import context.ContextStore;
import context.ContextValue;

/**
 * Carries a span into a scope. NOOP has no span and leaves the current context as it is.
 */
public final class ActiveSpanValue implements SpanSource, ContextValue {
    public static final ActiveSpanValue NOOP = new ActiveSpanValue(null);

    private final SpanInfo span;

    public ActiveSpanValue(SpanInfo span) {
        this.span = span;
    }

    @Override
    public SpanInfo currentSpan() {
        return span;
    }

    @Override
    public AutoCloseable makeCurrent() {
        if (span == null) {
            return () -> { };
        }
        return ContextStore.attach(this);
    }
}
