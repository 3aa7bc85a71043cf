/*
 * Runs LabeledButtonKt.LabeledButton again with nine captured arguments and the Composer given at
 * call time, returning Unit. The captured flag word gets bit 0 set and passes through
 * updateChangedFlags, while the mask is forwarded as captured.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.Color;
import androidx.compose.foundation.layout.Arrangement;

public final class LabeledButtonLambda implements Function2 {

    public final String label;
    public final Function0 onClick;

    public final TextStyle textStyle;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;

    /**
     * This field holds a Color, whatever its name suggests, and is passed as LabeledButton's
     * seventh argument.
     */
    public final Color scrollState;
    public final float elevation;
    /**
     * This field holds an Arrangement.Horizontal, whatever its name suggests, and is the ninth
     * argument.
     */
    public final Arrangement.Horizontal colors;

    public final int flags;
    public final int mask;

    /**
     * Parameter order matches the call below, so both must change if LabeledButton's signature
     * changes.
     */
    public LabeledButtonLambda(final String label, final Function0 function0, final TextStyle textStyle, final Modifier modifier, final boolean enabled, final boolean readOnly, final Color scrollState, final float elevation, final Arrangement.Horizontal colors, final int flags, final int mask) {
        this.label = label;
        this.onClick = function0;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;

        this.scrollState = scrollState;
        this.elevation = elevation;
        this.colors = colors;

        this.flags = flags;
        this.mask = mask;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // Only the Composer is used; the Number argument is null-checked by getClass and then
        // dropped.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final String lstr = this.label;
        final Function0 onClick = this.onClick;
        final TextStyle _changed = this.textStyle;
        final Modifier size = this.modifier;

        final boolean enabled = this.enabled;
        final boolean readOnly = this.readOnly;
        final Color scrollState = this.scrollState;
        final float elevation = this.elevation;

        final Arrangement.Horizontal colors = this.colors;
        // Captured flags of 0 become 1 before updateChangedFlags.
        final int _changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        final int changedFlags = this.mask;

        // The TextStyle sits third and the Modifier fourth, after the label and click handler.
        LabeledButtonKt.LabeledButton(lstr, onClick, _changed, size, enabled, readOnly, scrollState, elevation, colors, composer, _changed1, changedFlags);

        return Unit.INSTANCE;

    }

}
