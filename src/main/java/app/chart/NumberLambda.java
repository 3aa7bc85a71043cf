/*
 * Repeats a ChartOverviewSectionKt2.TooltipItem call with a stored long key, text, ratio and
 * enabled flag whenever invoke gets a Composer.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NumberLambda implements Function2 {
    public final long key;
    public final String text;
    public final double ratio;
    public final boolean enabled;
    public final int flags;

    public NumberLambda(long key, String text, double ratio, boolean enabled, int flags) {
        this.key = key;
        this.text = text;
        this.ratio = ratio;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags gets its lowest bit set first, so flags 0 becomes 1 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ChartOverviewSectionKt2.TooltipItem(key, text, ratio, enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
