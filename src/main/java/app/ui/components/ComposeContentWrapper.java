package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls ToggleContent again with the captured arguments; the stored changed bits are OR-ed with 1
 * before they are passed on.
 */
public final class ComposeContentWrapper implements Function2 {
    public final boolean visible;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;

    public ComposeContentWrapper(boolean visible, androidx.compose.ui.d_2 modifier, int changed) {
        this.visible = visible;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        int updatedFlags = C7.d_2.q(this.changed | 1);
        ToggleContentKt.ToggleContent(visible, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
