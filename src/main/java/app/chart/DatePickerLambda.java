/*
 * Stores the arguments for one ChartOverviewSectionKt2.ChartSection call and repeats that call
 * whenever invoke gets a Composer. Only the Composer from the first argument is used; the second
 * is unboxed as an Integer and discarded.
 */
package app.chart;

import java.util.Date;
import java.util.List;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DatePickerLambda implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final List options;
    public final Date date;
    public final boolean enabled;
    public final boolean checked;
    public final boolean visible;
    public final int flags;

    public DatePickerLambda(Modifier modifier, List items, List options, Date date, boolean enabled, boolean checked, boolean visible, int flags) {
        this.modifier = modifier;
        this.items = items;
        this.options = options;
        this.date = date;
        this.enabled = enabled;
        this.checked = checked;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is ORed into the stored flags before the runtime adjusts them; for
        // example, flags 6 becomes 7 before it reaches updateChangedFlags.
        int validFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean checked = this.checked;
        boolean visible = this.visible;
        ChartOverviewSectionKt2.ChartSection(modifier, items, options, date, enabled, checked, visible, composer, validFlags);
        return Unit.INSTANCE;
    }
}
