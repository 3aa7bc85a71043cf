package app.ui.components;

import androidx.compose.ui.Modifier;

import composer.ComposerScope;
import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays PickerButtons.ToggleRow with the captured checked state, change callback, modifier and
 * enabled flag.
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
        ComposerScope composer = (ComposerScope) composerArg;
        ((Integer) changedArg).intValue();
        // Flags are always update(1). The constructor's changed argument does not reach ToggleRow.
        int updatedChanged = ChangedFlags.update(1);
        PickerButtons.ToggleRow(this.checked, this.onCheckedChange, this.modifier, this.enabled, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
