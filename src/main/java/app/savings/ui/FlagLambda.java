/*
 * Calls DialogLayouts.StatusLabel with the stored modifier, label and enabled flag, using the
 * Composer given to invoke, and returns Unit.
 */
package app.savings.ui;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class FlagLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final boolean isEnabled;
    public final int changedFlags;

    public FlagLambda(final Modifier modifier, final String label, final boolean isEnabled, final int changedFlags) {
        this.modifier = modifier;
        this.label = label;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; its value is not otherwise
        // read.
        changedArg.getClass();
        // Sets bit 0 of the stored flags before updateChangedFlags, so a stored 0 becomes 1 and a
        // stored 6 becomes 7.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 0x1);
        final Modifier modifier = this.modifier;
        final String label = this.label;
        final boolean isEnabled = this.isEnabled;
        DialogLayouts.StatusLabel(modifier, label, isEnabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
