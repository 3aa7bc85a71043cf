/*
 * Captures the arguments of one UexcDialogsKt.showChoiceButtons call and repeats it with the
 * composer given to invoke. The call returns Unit.INSTANCE after the call.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DropdownContent implements Function2 {
    public final boolean expanded;
    /**
     * onDismiss and onSelect are both Function0, so swapping them still compiles.
     * showChoiceButtons receives onDismiss before onSelect.
     */
    public final Function0 onDismiss;
    public final Function0 onSelect;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public DropdownContent(boolean expanded, Function0 onDismiss, Function0 onSelect, Modifier modifier, int changedFlags, int defaultFlags) {
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed mask is rebuilt from the captured one with bit 0 set. defaultFlags passes
        // through as stored.
        UexcDialogsKt.showChoiceButtons(this.expanded, this.onDismiss, this.onSelect, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
