package app.tracing;

/**
 * Data carried by a context, such as the name of the step that runs in it.
 */
public final class ContextData {
    public final String name;

    public ContextData(String name) {
        this.name = name;
    }
}
