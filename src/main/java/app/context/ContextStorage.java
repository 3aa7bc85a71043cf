package app.context;

/**
 * The context provider current on this thread; get() is null when there is none.
 */
public final class ContextStorage {
    private static final ThreadLocal<Object> CURRENT = new ThreadLocal<>();
    private static final ContextStorage INSTANCE = new ContextStorage();

    public static ContextStorage current() {
        return INSTANCE;
    }

    /**
     * Makes value current until the returned scope is closed, which restores the previous one.
     */
    public static AutoCloseable attach(Object value) {
        Object previous = CURRENT.get();
        CURRENT.set(value);
        return () -> CURRENT.set(previous);
    }

    public Object get() {
        return CURRENT.get();
    }
}
