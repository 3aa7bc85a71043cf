package app.passwordkeys;

/**
 * Key holder of the view-model key map: the activity component reads {@link #keyMarker} before it
 * puts a view-model class name into the map, which keeps this class loaded with the map.
 */
public final class PasswordKeyHolder {
    public static int keyMarker;

    private PasswordKeyHolder() {
    }
}
