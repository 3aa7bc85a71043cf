/*
 * Calls DialogLayouts.StringListSection with the stored modifier, rows, label and click callback,
 * forwarding both stored flag words so each invoke passes the section the same options it was
 * first given.
 */
package app.savings.ui;

import java.util.List;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class ButtonRowLambda implements Function2 {
    public final Modifier modifier;
    public final List rows;
    public final String label;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonRowLambda(final Modifier modifier, final List rows, final String label, final Function0 onClick, final int changedFlags, final int defaultFlags) {
        this.modifier = modifier;
        this.rows = rows;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; the value itself is ignored.
        changedArg.getClass();
        // Bit 0 is forced on before conversion: stored flags 0b0100 become 0b0101 before
        // updateChangedFlags sees them.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 0x1);
        final Modifier modifier = this.modifier;
        final List rows = this.rows;
        final String label = this.label;
        final Function0 onClick = this.onClick;
        // The default flags bypass updateChangedFlags and reach the section unchanged.
        final int defaultFlags = this.defaultFlags;
        DialogLayouts.StringListSection(modifier, rows, label, onClick, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
