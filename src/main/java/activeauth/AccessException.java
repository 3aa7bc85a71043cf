package activeauth;

/**
 * Access control (PACE or BAC) could not open the chip.
 */
public class AccessException extends Exception {
    public AccessException(String message) {
        super(message);
    }

    public AccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
