package logging;

import java.util.logging.Logger;

/**
 * Logger for the tracing and context helpers themselves.
 */
public final class InternalLog {
    public static final Logger LOGGER = Logger.getLogger("tracing");

    private InternalLog() {
    }
}
