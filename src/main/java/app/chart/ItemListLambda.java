/*
 * Repeats one ChartOverviewSectionKt2.ChartOverviewContent call with eleven stored values whenever
 * invoke gets a Composer. The constructor takes its arguments in the same order the call uses,
 * even though the fields are declared in another order.
 */
package app.chart;

import java.util.Date;
import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListLambda implements Function2 {
    public final int flags;
    public final List options;
    public final List items;
    public final Object selected;
    public final Object selectedOption;
    public final List tags;
    public final List groups;
    public final Date date;
    public final Function1 onChange;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;

    public ItemListLambda(List items, Object selected, List options, Object selectedOption, List tags, List groups, Date date, boolean enabled, boolean visible, Function0 onClick, Function1 onChange, int flags) {
        this.items = items;
        this.selected = selected;
        this.options = options;
        this.selectedOption = selectedOption;
        this.tags = tags;
        this.groups = groups;
        this.date = date;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags feeds the changed value, and the call's last int is always 0. For flags 16,
        // the call receives updateChangedFlags(17) and 0.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 function0 = onClick;
        Function1 function1 = onChange;
        ChartOverviewSectionKt2.ChartOverviewContent(items, selected, options, selectedOption, tags, groups, date, enabled, visible, function0, function1, (Composer) composer, changed, 0);
        return Unit.INSTANCE;
    }
}
