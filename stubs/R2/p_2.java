// Stand-in: R2.p_2 stands for media3's (minified) empty list of a composition item's effects; a is it.
package R2;

import java.util.Collections;
import java.util.List;

public final class p_2 {
    private p_2() {
    }

    public static final List<Object> a = Collections.emptyList();
}
