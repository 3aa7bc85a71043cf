/*
 * Holds the arguments of one ActionButtons.ActionButton call and repeats that call with the
 * composer given to invoke. invoke unboxes and drops its second argument, forwards the fields in
 * constructor order and returns Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class InputFieldContent implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * enabled, checked and active are three booleans in a row, so a swap among them compiles
     * silently. The call must keep this order.
     */
    public final boolean checked;
    public final boolean active;
    /**
     * elevation, startPadding and endPadding are all floats, with the same risk. elevation goes
     * before textStyle, and the paddings go after it.
     */
    public final float elevation;
    public final TextStyle textStyle;
    public final float startPadding;
    public final float endPadding;
    public final int changedFlags;
    public final int defaultFlags;

    public InputFieldContent(String label, Function0 onClick, Modifier modifier, boolean enabled, boolean checked, boolean active, float elevation, TextStyle textStyle, float startPadding, float endPadding, int changedFlags, int defaultFlags) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.active = active;
        this.elevation = elevation;
        this.textStyle = textStyle;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set in the captured changedFlags before updateChangedFlags. defaultFlags is
        // passed through as stored.
        ActionButtons.ActionButton(this.label, this.onClick, this.modifier, this.enabled, this.checked, this.active, this.elevation, this.textStyle, this.startPadding, this.endPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
