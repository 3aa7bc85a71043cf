/*
 * Keeps six arguments of UiTypesKt.PrimaryButton plus two flag words, and calls it again with the
 * Composer from each invocation. The captured flags get bit 0 set before updateChangedFlags, and
 * the mask is widened before the call, so one parameter is left to PrimaryButton.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

/**
 * Restart lambda for UiTypesKt.PrimaryButton. Each invoke replays the captured arguments.
 */
public final class TitledActionLambda implements Function2 {

    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;

    public final float elevation;
    public final TextStyle textStyle;
    public final int flags;
    public final int mask;

    /**
     * Parameters follow the call order up to textStyle, and there is no corner-radius parameter.
     */
    public TitledActionLambda(final String title, final Function0 function0, final Modifier modifier, final boolean enabled, final float elevation, final TextStyle textStyle, final int flags, final int mask) {
        this.title = title;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = enabled;

        this.elevation = elevation;
        this.textStyle = textStyle;
        this.flags = flags;
        this.mask = mask;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // Only the Composer is read; the second argument is null-checked and then dropped.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final String lstr = this.title;
        final Function0 onClick = this.onClick;
        final Modifier _changed = this.modifier;
        final boolean icon = this.enabled;

        final float elevation = this.elevation;
        final TextStyle _changed1 = this.textStyle;
        // Captured flags of 2 become 3.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // OR-ing in 64 keeps the bits already in the mask, so a mask of 5 becomes 69, and a mask
        // of 64 stays 64.
        final int mask = this.mask;

        // The composer is passed before both flag ints. The corner radius is not captured: bit 6
        // of the mask gives it its default.
        UiTypesKt.PrimaryButton(lstr, onClick, _changed, icon, elevation, _changed1, 0.0F, composer, changedFlags, mask | 64);

        return Unit.INSTANCE;

    }

}
