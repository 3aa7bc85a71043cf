/*
 * Calls DialogLayouts.StringListSection with stored rates, label and action callback, but always
 * passes Modifier.Companion.a instead of a modifier supplied by the caller.
 */
package app.savings.ui;

import java.util.List;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class ProfitRowLambda implements Function2 {
    public final List rates;
    public final String label;
    public final Function0 onAction;
    public final int changedFlags;
    public final int defaultFlags;

    public ProfitRowLambda(final List rates, final String label, final Function0 onAction, final int changedFlags, final int defaultFlags) {
        this.rates = rates;
        this.label = label;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null.
        changedArg.getClass();
        // Bit 0 is forced on before conversion; a stored 2 becomes 3.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 0x1);
        final Modifier.Companion modifier = Modifier.Companion.a;
        final List rates = this.rates;
        final String label = this.label;
        final Function0 onAction = this.onAction;
        // defaultFlags reaches the section unchanged.
        final int defaultFlags = this.defaultFlags;
        DialogLayouts.StringListSection(modifier, rates, label, onAction, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
