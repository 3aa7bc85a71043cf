/*
 * Closed set of read outcomes: an error with a code, a message and a detail string, or a plain
 * message. Both subclasses are final and store their strings as given, with no null checks.
 */
package app.passport;

public abstract class ReadResult {

    public static final class ErrorResult extends ReadResult {
        public final String errorCode;
        public final String errorDetail;
        public final String errorMessage;

        public ErrorResult(String errorCode, String errorMessage, String errorDetail) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetail = errorDetail;
        }
    }

    public static final class MessageResult extends ReadResult {
        public final String message;

        public MessageResult(String message) {
            this.message = message;
        }
    }
}
