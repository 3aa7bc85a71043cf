package context;

/**
 * A value that can be made current on this thread for the length of a scope.
 */
public interface ContextValue {
    AutoCloseable makeCurrent();
}
