/*
 * Checked exception with a message and a cause; the two constructors differ only in the cause's
 * declared type.
 */
package app.passport;

public class PassportException extends Exception {
    public PassportException(String message, Exception cause) {
        super(message, cause);
    }

    public PassportException(String message, Throwable cause) {
        super(message, cause);
    }
}
