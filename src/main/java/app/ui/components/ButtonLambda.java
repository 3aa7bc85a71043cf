/*
 * Captures the arguments of PickerButtons.TextButton, including its click callback, optional icon
 * and icon resource. invoke replays that call with a fresh composer, the stored change mask and
 * the stored defaults mask.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    /**
     * Declared as Function2 but cast to Function3 before TextButton receives it, so a non-null
     * value must also implement Function3 or invoke fails with ClassCastException.
     */
    public final Function2 icon;
    public final Integer iconRes;
    public final int changed;
    public final int defaults;

    public ButtonLambda(String text, Function0 onClick, Modifier modifier, long containerColor, long contentColor, boolean enabled, Function2 icon, Integer iconRes, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.icon = icon;
        this.iconRes = iconRes;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 1 forces TextButton to run instead of being skipped. The stored defaults
        // mask decides which of its optional parameters fall back to their defaults.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PickerButtons.TextButton(this.text, this.onClick, this.modifier, this.containerColor, this.contentColor, this.enabled, (kotlin.jvm.functions.Function3) this.icon, this.iconRes, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
