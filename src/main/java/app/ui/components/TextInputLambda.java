/*
 * Captures eleven values for ChartLabelKt.LabelButton and runs that call again with the supplied
 * Composer each time it is invoked, returning Unit. The two offsets are kept as raw longs. The
 * interaction source, padding and click handler sit in fields whose names do not match their
 * types.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;

public final class TextInputLambda implements Function2 {

    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final Shape inputState;
    public final TextStyle style;

    public final long startOffset;
    public final long endOffset;

    public final float elevation;
    /**
     * This field holds a MutableInteractionSource, whatever its name suggests.
     */
    public final MutableInteractionSource shape;
    /**
     * This field holds PaddingValues, whatever its name suggests.
     */
    public final PaddingValues colors;
    public final Function0 onClick;

    public final int flags;

    /**
     * The int before flags is not stored; only the last int becomes flags.
     */
    public TextInputLambda(final Modifier modifier, final String text, final boolean enabled, final Shape inputState, final TextStyle style, final long startOffset, final long endOffset, final float elevation, final MutableInteractionSource shape, final PaddingValues colors, final Function0 function0, final int unused, final int flags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.inputState = inputState;
        this.style = style;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.elevation = elevation;
        this.shape = shape;
        this.colors = colors;
        this.onClick = function0;

        this.flags = flags;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // The second argument is null-checked by getClass and otherwise unused.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        // The first flag word is a fixed constant run through updateChangedFlags, not a captured
        // value.
        final int _unused = RecomposeScopeImplKt.updateChangedFlags(24577);
        // Unlike the other lambdas here, the captured flags get no extra bit before
        // updateChangedFlags.
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(this.flags);

        // Arguments follow constructor order, then come the Composer, the two flag words and a
        // trailing 0.
        ChartLabelKt.LabelButton(this.modifier, this.text, this.enabled, this.inputState, this.style, this.startOffset, this.endOffset, this.elevation, this.shape, this.colors, this.onClick, composer, _unused, _changed, 0);

        return Unit.INSTANCE;

    }

}
