// Adapter: w6.i_2 stands for com.google.common.base.Preconditions (minified); it calls Guava's.
package w6;

import com.google.common.base.Preconditions;

public final class i_2 {
    private i_2() {
    }

    /** checkArgument */
    public static void g(boolean expression, String template, Object argument) {
        Preconditions.checkArgument(expression, template, argument);
    }

    /** checkState */
    public static void q(boolean expression, String template, Object argument) {
        Preconditions.checkState(expression, template, argument);
    }
}
