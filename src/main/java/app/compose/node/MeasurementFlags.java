package app.compose.node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The measurement flags; each flag adds itself to all when it is created.
 */
public final class MeasurementFlags {
    public static final List<Object> all = Collections.synchronizedList(new ArrayList<>());

    private MeasurementFlags() {
    }
}
