/*
 * Restart callback that redraws one selectable row through ComposeItems.drawSelectableRow. It
 * passes the captured value, selected flag, four composable slots and selection callback, together
 * with the Composer and a normalised changed mask.
 */
package app.deposit.review;

import app.compose.ChangedFlags;
import app.functions.ComposableFunction3;
import app.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreen implements Function2 {
    public final Object selectedValue;
    /**
     * Forwarded as the row's selected state. This callback never changes it, so drawing the row
     * differently needs a new instance.
     */
    public final boolean selected;
    public final ComposableFunction3 leadingContent;
    public final ComposableFunction3 trailingContent;
    public final Function0 onSelect;
    public final ComposableFunction3 titleContent;
    public final ComposableFunction3 subtitleContent;
    public final int changed;

    /**
     * Parameters map to fields by position. icon becomes leadingContent, decorator becomes
     * trailingContent, titleComponent becomes titleContent, and descriptionComponent becomes
     * subtitleContent.
     */
    public SettingsScreen(Object value, boolean isSelected, ComposableFunction3 icon, ComposableFunction3 decorator, Function0 onSelected, ComposableFunction3 titleComponent, ComposableFunction3 descriptionComponent, int flag) {
        this.selectedValue = value;
        this.selected = isSelected;
        this.leadingContent = icon;
        this.trailingContent = decorator;
        this.onSelect = onSelected;
        this.titleContent = titleComponent;
        this.subtitleContent = descriptionComponent;
        this.changed = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The Integer cast on the next line only checks the second argument's type.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The lowest bit is set before normalising. For example, a captured flag of 4 becomes 5.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        ComposableFunction3 leadingContent = this.leadingContent;
        ComposableFunction3 trailingContent = this.trailingContent;
        ComposableFunction3 titleContent = this.titleContent;
        ComposableFunction3 subtitleContent = this.subtitleContent;

        ComposeItems.drawSelectableRow(this.selectedValue, this.selected, leadingContent, trailingContent, this.onSelect, titleContent, subtitleContent, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
