package app.passport;

/**
 * Outcome of a chip authentication check. NOT_SUPPORTED: the chip offers no such check.
 */
public enum AuthStatus {
    SUCCESS,
    FAILED,
    NOT_SUPPORTED
}
