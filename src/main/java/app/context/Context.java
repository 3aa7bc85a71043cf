package app.context;

/**
 * A context that can be made current on this thread for the length of a scope.
 */
public interface Context {
    AutoCloseable makeCurrent();
}
