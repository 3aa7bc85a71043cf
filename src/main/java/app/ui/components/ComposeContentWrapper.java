/*
 * Holds the arguments of one showSelectionIcon call so the composition can replay that call with
 * the same visible flag and modifier when it is invoked with a Composer. The second argument of
 * invoke is not used, and the flags come only from the stored changed field.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Calls showSelectionIcon again with the captured arguments; the stored changed bits are OR-ed with 1
 * before they are passed on.
 */
public final class ComposeContentWrapper implements Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final int changed;

    public ComposeContentWrapper(boolean visible, Modifier modifier, int changed) {
        this.visible = visible;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SelectionIndicatorKt.showSelectionIcon(visible, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
