/*
 * Each invoke needs a Composer as its first argument and a non-null Integer as its second, whose
 * value is ignored. Two separate flag words are kept because the call takes two trailing ints.
 */
package app.chart;

import java.util.Date;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs TooltipValues again with a date, two boxed Double bounds and two Color values. minValue
 * and maxValue are passed on as they are, null included.
 */
public final class DateRangeLambda2 implements Function2 {
    public final Date start;
    public final Double minValue;
    public final Double maxValue;
    public final Color startBound;
    public final Color endBound;
    public final boolean enabled;
    public final Modifier modifier;
    public final int flagsA;
    public final int flagsB;

    public DateRangeLambda2(Date start, Double minValue, Double maxValue, Color startBound, Color endBound, boolean enabled, Modifier modifier, int flagsA, int flagsB) {
        this.start = start;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.startBound = startBound;
        this.endBound = endBound;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flagsA gets the lowest bit and goes through updateChangedFlags; flagsB is passed
        // unchanged as the final argument. With flagsA 4 and flagsB 2, the call receives
        // updateChangedFlags(5) and 2.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        Modifier modifier = this.modifier;
        int flags = this.flagsB;
        ChartOverviewSectionKt2.TooltipValues(this.start, this.minValue, this.maxValue, this.startBound, this.endBound, this.enabled, modifier, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
