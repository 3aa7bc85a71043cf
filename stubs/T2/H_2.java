// Adapter: T2.H_2 stands for androidx.media3.common.util.Util (minified); it calls the real class.
package T2;

import androidx.media3.common.util.Util;

public final class H_2 {
    private H_2() {
    }

    /** msToUs */
    public static long v(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
