/*
 * A context that carries optional data and, when it has some, attaches itself to ContextStorage on
 * makeCurrent.
 */
package app.tracing;

import app.context.Context;
import app.context.ContextStorage;

/**
 * A context holding data. ROOT holds none; making it current changes nothing.
 */
public final class ScopedContext implements Context, ContextProvider {
    public static final ScopedContext ROOT = new ScopedContext(null);

    private final ContextData data;

    public ScopedContext(ContextData data) {
        this.data = data;
    }

    @Override
    public ContextData getContext() {
        return data;
    }

    @Override
    public AutoCloseable makeCurrent() {
        if (data == null) {
            // With no data there is nothing to attach, so the returned closer does nothing.
            return () -> { };
        }
        return ContextStorage.attach(this);
    }
}
