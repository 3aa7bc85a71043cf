package app.selectors;

import java.util.ArrayList;
import java.util.List;

/**
 * A style built from the selectors added to it, in order; a missing selector is added as null.
 */
public final class Selector {
    public final List<Selector> parts = new ArrayList<>();

    public void add(Selector selector) {
        parts.add(selector);
    }
}
