/*
 * Replays PaymentSummaryRow.DrawableIcon with a stored modifier and colour, given only a composer.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierLongLambda implements Function2 {
    /**
     * Only the empty companion modifier can be held here.
     */
    public final Modifier.Companion modifier;
    public final long color;
    public final int defaults;

    public ModifierLongLambda(Modifier.Companion modifier, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The constructor's changed value is not kept, so only the force bit is sent. The stored
        // defaults mask is passed through unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        PaymentSummaryRow.DrawableIcon(this.modifier, this.color, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
