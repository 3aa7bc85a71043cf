/*
 * Calls DialogLayouts.SelectableChips with a stored modifier, enabled flag, row list,
 * SavingsHistoryItemUiModel and toggle callback, forwarding the Composer from invoke and two flag
 * words, and returns Unit.
 */
package app.savings.ui;

import java.util.List;

import androidx.compose.ui.Modifier;
import app.savings.SavingsHistoryItemUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class ToggleLambda implements Function2 {
    public final Modifier modifier;
    public final boolean isEnabled;
    public final List rows;
    public final SavingsHistoryItemUiModel info;
    public final Function1 onToggle;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Stores references only; rows and info are not copied, so changes made to them after
     * construction show up on the next invoke.
     */
    public ToggleLambda(final Modifier modifier, final boolean isEnabled, final List rows, final SavingsHistoryItemUiModel info, final Function1 onToggle, final int changedFlags, final int defaultFlags) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.rows = rows;
        this.info = info;
        this.onToggle = onToggle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; its value is not otherwise
        // read.
        changedArg.getClass();
        // Bit 0 is forced on before conversion; a stored 2 becomes 3.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 0x1);
        final Modifier modifier = this.modifier;
        final boolean isEnabled = this.isEnabled;
        final List rows = this.rows;
        final SavingsHistoryItemUiModel info = this.info;
        final Function1 onToggle = this.onToggle;
        // defaultFlags is passed through without conversion.
        final int defaultFlags = this.defaultFlags;
        DialogLayouts.SelectableChips(modifier, isEnabled, rows, info, onToggle, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
