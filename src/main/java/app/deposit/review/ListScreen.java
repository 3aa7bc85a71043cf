/*
 * Restart callback that redraws ComposeItems.drawDialog from everything it captured. That covers
 * the title, dismiss callback, items, selected value, four composable slots, and selection and
 * value-change callbacks. The Composer comes from the first argument. Both changed masks are
 * normalised through ChangedFlags.updateChangedFlags, and the defaults mask passes through
 * untouched.
 */
package app.deposit.review;

import java.util.List;

import app.compose.ChangedFlags;
import app.functions.ComposableFunction3;
import app.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListScreen implements Function2 {
    public final String title;
    public final Function0 onDismiss;
    public final List items;
    public final Object selectedValue;
    public final ComposableFunction3 leadingContent;
    public final ComposableFunction3 trailingContent;
    public final Function1 onSelect;
    public final Function1 onValueChange;
    public final ComposableFunction3 titleContent;
    public final ComposableFunction3 subtitleContent;
    /**
     * changed and changed2 fill drawDialog's two changed-flag parameters. defaults fills its last
     * parameter.
     */
    public final int changed;
    public final int changed2;
    public final int defaults;

    public ListScreen(String title, Function0 onDismiss, List items, Object selectedValue, ComposableFunction3 leadingContent, ComposableFunction3 trailingContent, Function1 onSelect, Function1 onValueChange, ComposableFunction3 titleContent, ComposableFunction3 subtitleContent, int changed, int changed2, int defaults) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.items = items;
        this.selectedValue = selectedValue;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onSelect = onSelect;
        this.onValueChange = onValueChange;
        this.titleContent = titleContent;
        this.subtitleContent = subtitleContent;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The second argument is cast to Integer on the next line and then discarded. A null or
        // non-Integer value fails there, before anything is drawn.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Only the first mask gets its lowest bit set before normalising; for example, a captured
        // 6 is passed in as 7. changed2 is normalised as it is.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = ChangedFlags.updateChangedFlags(this.changed2);
        ComposableFunction3 leadingContent = this.leadingContent;
        ComposableFunction3 trailingContent = this.trailingContent;
        Function1 onValueChange = this.onValueChange;
        ComposableFunction3 titleContent = this.titleContent;
        ComposableFunction3 subtitleContent = this.subtitleContent;
        int defaults = this.defaults;
        // The Composer is passed after the ten captured values, followed by the two normalised
        // masks and the raw defaults.
        ComposeItems.drawDialog(this.title, this.onDismiss, this.items, this.selectedValue, leadingContent, trailingContent, this.onSelect, onValueChange, titleContent, subtitleContent, composer, updateChangedFlags, updateChangedFlags2, defaults);

        return Unit.INSTANCE;
    }
}
