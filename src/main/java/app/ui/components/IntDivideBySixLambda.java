/*
 * Returns the Integer unchanged when the flag is true, and divided by 6 with truncation when it is
 * false, so 20 becomes 3.
 */
package app.ui.components;

import kotlin.jvm.functions.Function1;

public final class IntDivideBySixLambda implements Function1 {
    public final boolean enabled;

    public IntDivideBySixLambda(boolean z) {
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        return !this.enabled ? iIntValue / 6 : iIntValue;
    }
}
