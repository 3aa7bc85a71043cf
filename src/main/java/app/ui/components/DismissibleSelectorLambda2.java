/*
 * Holds all the arguments of PanelKt.ExpandablePanel and runs that call again with them each time
 * it is invoked with a Composer, returning Unit. The first flag word is updated with bit 0 set and
 * passed through updateChangedFlags, and the second is passed exactly as captured.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class DismissibleSelectorLambda2 implements Function2 {

    public final Function0 onDismiss;
    public final Modifier modifier;
    public final boolean enabled;
    public final String text;

    public final boolean checked;
    /**
     * Boxed, so a null selected value is kept and forwarded as null.
     */
    public final Boolean selected;
    public final boolean expanded;
    public final boolean loading;

    public final SelectionSheetSettings shape;
    /**
     * This field holds the content lambda passed to ExpandablePanel, whatever its name suggests.
     */
    public final ComposableLambda colors;
    public final int flags;
    public final int mask;

    /**
     * Parameter order mirrors ExpandablePanel's argument order, so the two must change together.
     */
    public DismissibleSelectorLambda2(final Function0 function0, final Modifier modifier, final boolean enabled, final String text, final boolean checked, final Boolean selected, final boolean expanded, final boolean loading, final SelectionSheetSettings shape, final ComposableLambda colors, final int flags, final int mask) {
        this.onDismiss = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.checked = checked;
        this.selected = selected;

        this.expanded = expanded;
        this.loading = loading;
        this.shape = shape;

        this.colors = colors;
        this.flags = flags;
        this.mask = mask;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // The second argument is only null-checked by getClass, and its value is not used.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final Function0 _changed = this.onDismiss;
        final Modifier modifier = this.modifier;
        final boolean mount = this.enabled;
        final String text = this.text;

        final boolean checked = this.checked;
        final Boolean selected = this.selected;
        final boolean expanded = this.expanded;
        final boolean loading = this.loading;

        final SelectionSheetSettings opts = this.shape;
        final ComposableLambda content = this.colors;
        // Captured flags of 2 become 3 here, because bit 0 is OR-ed in before updateChangedFlags.
        final int _changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        final int changedFlags = this.mask;

        // The ComposableLambda is passed through a Function2 cast in the content position, ahead
        // of the Composer and the two flag words.
        PanelKt.ExpandablePanel(_changed, modifier, mount, text, checked, selected, expanded, loading, opts, (kotlin.jvm.functions.Function2) content, composer, _changed1, changedFlags);

        return Unit.INSTANCE;

    }

}
