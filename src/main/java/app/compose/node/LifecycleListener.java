package app.compose.node;

/**
 * Supplies the value of a measurement flag when no other value is set.
 */
public interface LifecycleListener {
    Object get();
}
