/*
 * Holds a visibility flag, modifier and colour and, on invoke, calls LoadingOverlay.showSpinner
 * with them and the composer supplied by the caller.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BoolModifierLambda implements Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final long color;

    public BoolModifierLambda(boolean visible, Modifier modifier, long color, int changed) {
        this.visible = visible;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask is built from the force bit alone, because the changed value handed to the
        // constructor is not stored. A defaults mask of 0 means none of the stored arguments is
        // replaced by a default.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        LoadingOverlay.showSpinner(this.visible, this.modifier, this.color, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
