package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays PickerButtons.ToggleRow with a stored checked state, change callback, modifier and
 * enabled flag. The composer is the only value supplied when invoke runs.
 */
public final class SwitchLambda2 implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;

    public SwitchLambda2(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The constructor does not keep its changed argument, so the mask is built from the force
        // bit alone. The defaults mask is 0, so every stored argument is used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        PickerButtons.ToggleRow(this.checked, this.onCheckedChange, this.modifier, this.enabled, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
