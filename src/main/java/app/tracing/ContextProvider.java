package app.tracing;

/**
 * Gives the data of the current context, or null.
 */
public interface ContextProvider {
    ContextData getContext();
}
