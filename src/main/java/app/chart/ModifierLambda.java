/*
 * Repeats a ChartOverviewSectionKt2.IntervalSelector call with a stored count and modifier.
 */
package app.chart;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final int count;
    public final Modifier modifier;

    /**
     * The middle int is not stored.
     */
    public ModifierLambda(int count, int unused, Modifier modifier) {
        this.count = count;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value is always updateChangedFlags(49), whatever the constructor received.
        int used = RecomposeScopeImplKt.updateChangedFlags(0 | 49);
        ChartOverviewSectionKt2.IntervalSelector(count, modifier, composer, used);
        return Unit.INSTANCE;
    }
}
