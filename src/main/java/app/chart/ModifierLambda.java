package app.chart;

import androidx.compose.ui.d_2;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final int count;
    public final d_2 modifier;

    public ModifierLambda(int count, int unused, d_2 modifier) {
        this.count = count;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // 0 | 49 = 49. This value is fixed here rather than taken from the caller, unlike most
        // lambdas in this package.
        int used = ChangedFlags.updateChangedFlags(0 | 49);
        ChartOverviewSectionKt2.IntervalSelector(count, used, modifier, composer);
        return Unit.INSTANCE;
    }
}
