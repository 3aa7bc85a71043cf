/*
 * Repeats a ChartOverviewSectionKt2.AnimatedChartLabel call with a stored flag and weight on each
 * invoke.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatLambda implements Function2 {
    public final boolean enabled;
    public final float weight;
    public final int flags;

    /**
     * The parameter order differs from the call: weight and flags come first here, but the label
     * receives enabled and then weight.
     */
    public FloatLambda(float weight, int flags, boolean enabled) {
        this.enabled = enabled;
        this.weight = weight;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ChartOverviewSectionKt2.AnimatedChartLabel(enabled, weight, composer, changed);
        return Unit.INSTANCE;
    }
}
