package util;

/**
 * Builds a message from a prefix, a value and a suffix.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
