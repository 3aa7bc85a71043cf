package app.di;

/**
 * Injector of {@code MainActivity}: the activity component is cast to it when the activity first
 * gets a context. The activity has no injected members.
 */
public interface MainActivityInjector {
}
