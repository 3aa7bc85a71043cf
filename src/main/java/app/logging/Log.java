package app.logging;

import java.util.logging.Logger;

/**
 * Logger for the context helpers.
 */
public final class Log {
    public static final Logger logger = Logger.getLogger("app.context");

    private Log() {
    }
}
