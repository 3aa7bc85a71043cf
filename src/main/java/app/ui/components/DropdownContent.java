package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls Dialogs.showChoiceButtons. onDismiss and onSelect are both Function0, so swapping them
 * compiles but wires the wrong action.
 */
public final class DropdownContent implements Function2 {
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Function0 onSelect;
    public final androidx.compose.ui.d_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public DropdownContent(boolean expanded, Function0 onDismiss, Function0 onSelect, androidx.compose.ui.d_2 modifier, int changedFlags, int defaultFlags) {
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // The caller's changed value is dropped, and changedFlags is sent with bit 0 set.
        Dialogs.showChoiceButtons(this.expanded, this.onDismiss, this.onSelect, this.modifier, composer, C7.d_2.q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
