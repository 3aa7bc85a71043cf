/*
 * Stores the values of one OutlinePillButton.OutlinePillButton call so the call can be made again
 * later with only a composer. The constructor copies each argument into a final field. invoke
 * casts its first argument to Composer, unboxes and drops the second, and repeats the call with
 * the fields in capture order. It always returns Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class CardContent implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextStyle textStyle;
    /**
     * The three colors are plain longs, so swapping two of them still compiles. The constructor
     * and the call both keep the order background, content, border.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final float cornerRadius;
    public final float startPadding;
    public final float endPadding;
    /**
     * Holds a MutableInteractionSource, not a shape type. It is the twelfth value handed to
     * OutlinePillButton, right after endPadding.
     */
    public final MutableInteractionSource shape;
    public final int changedFlags;
    public final int defaultFlags;

    public CardContent(String label, Function0 onClick, Modifier modifier, boolean enabled, TextStyle textStyle, long backgroundColor, long contentColor, long borderColor, float cornerRadius, float startPadding, float endPadding, MutableInteractionSource shape, int changedFlags, int defaultFlags) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer throws ClassCastException here. A null or
        // non-Number second argument throws on the unboxing below, whose result is not used.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is ORed into the captured changedFlags before updateChangedFlags. defaultFlags
        // goes through unchanged, and a literal 0 fills the final int parameter.
        OutlinePillButton.OutlinePillButton(this.label, this.onClick, this.modifier, this.enabled, this.textStyle, this.backgroundColor, this.contentColor, this.borderColor, this.cornerRadius, this.startPadding, this.endPadding, this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags, 0);
        return Unit.INSTANCE;
    }
}
