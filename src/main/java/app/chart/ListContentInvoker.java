/*
 * Draws the chart filter chips inside a Column from a recomposition callback. It captures the
 * ColumnScope, the list of chips, the selected ButtonState, the selection callback and the
 * caller's changed-flags int. These go to ChartOverviewSectionKt.FilterChips with the Composer it
 * receives.
 */
package app.chart;

import app.crypto.ButtonState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentInvoker implements Function2 {
    public final ColumnScope scope;
    public final List version;
    /**
     * The ButtonState given to FilterChips, sitting between the chip list and the callback in the
     * call.
     */
    public final ButtonState $label;
    public final Function1 $items;
    public final int $head;

    public ListContentInvoker(ColumnScope columnScope, List list, ButtonState buttonState, Function1 function1, int i) {
        this.scope = columnScope;
        this.version = list;
        this.$label = buttonState;
        this.$items = function1;
        this.$head = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored mask, so a stored 4 becomes 5 before conversion.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$head | 1);

        ChartOverviewSectionKt.FilterChips(this.scope, this.version, this.$label, this.$items, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
