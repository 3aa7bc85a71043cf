package context;

/**
 * The context value current on this thread. Reads run inside the span scope that is current
 * when they start; with none, get() returns null.
 */
public final class ContextStore {
    private static final ThreadLocal<ContextStore> CURRENT = new ThreadLocal<>();
    private static final ContextStore EMPTY = new ContextStore(null);

    private final Object value;

    private ContextStore(Object value) {
        this.value = value;
    }

    public static ContextStore current() {
        ContextStore store = CURRENT.get();
        return store == null ? EMPTY : store;
    }

    /**
     * Makes value current until the returned scope is closed, which restores the previous one.
     */
    public static AutoCloseable attach(Object value) {
        ContextStore previous = CURRENT.get();
        CURRENT.set(new ContextStore(value));
        return () -> CURRENT.set(previous);
    }

    public Object get() {
        return value;
    }
}
