package app.injection;

/**
 * A cache shared by the whole process; app.util.ColorUtils keeps its instance.
 */
public final class SharedCache {
}
