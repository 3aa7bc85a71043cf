package metrics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A set of named values, sent to the metrics log in one line.
 */
public final class MetricEvent {
    public static final Logger LOGGER = Logger.getLogger("metrics");

    private final Map<String, Integer> values = new LinkedHashMap<>();

    public MetricEvent put(int value, String name) {
        values.put(name, value);
        return this;
    }

    public void send() {
        LOGGER.log(Level.INFO, values.toString());
    }
}
