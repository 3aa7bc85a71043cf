/*
 * Replays LoadingOverlay.showSpinner with a stored visibility flag, modifier and colour, given
 * only a composer at invoke time.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BoolLongModifierLambda implements Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final long color;

    public BoolLongModifierLambda(boolean visible, Modifier modifier, long color, int changed) {
        this.visible = visible;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the force bit is passed because the constructor does not keep its changed argument.
        // The defaults mask is fixed at 0, so showSpinner uses all three stored values as given.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        LoadingOverlay.showSpinner(this.visible, this.modifier, this.color, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
