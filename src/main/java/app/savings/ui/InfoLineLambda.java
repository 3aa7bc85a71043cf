/*
 * Calls DialogLayouts.ModeCard with a SavingsStatus and an action callback stored at construction,
 * using the Composer passed to invoke, and returns Unit.
 */
package app.savings.ui;

import androidx.compose.ui.Modifier;
import app.savings.SavingsStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class InfoLineLambda implements Function2 {
    public final Modifier modifier;
    public final SavingsStatus info;
    public final Function0 onAction;

    public InfoLineLambda(final Modifier modifier, final SavingsStatus info, final Function0 onAction, final int changed) {
        this.modifier = modifier;
        this.info = info;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; the value is otherwise
        // ignored.
        changedArg.getClass();
        // Flags come from the constant 7 through updateChangedFlags, independent of any stored
        // value.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(7);
        final Modifier modifier = this.modifier;
        final SavingsStatus info = this.info;
        final Function0 onAction = this.onAction;
        DialogLayouts.ModeCard(modifier, info, onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
