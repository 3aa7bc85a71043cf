/*
 * Runs UexChartComponentKt.AutoSizeText again with a captured text, Modifier, TextStyle, line
 * limit and two long sizes, plus the Composer supplied at call time, returning Unit.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

public final class TextLayoutLambda implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final int maxLines;

    /**
     * fontSize and lineHeight are raw longs and are passed straight through without conversion.
     */
    public final long fontSize;
    public final long lineHeight;
    public final int flags;
    public final int mask;

    public TextLayoutLambda(final String text, final Modifier modifier, final TextStyle style, final int maxLines, final long fontSize, final long lineHeight, final int flags, final int mask) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.maxLines = maxLines;

        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.flags = flags;
        this.mask = mask;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // The second argument is null-checked by getClass, and its value is dropped.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final String text = this.text;
        final Modifier mod = this.modifier;
        final TextStyle style = this.style;
        final int lines = this.maxLines;

        final long size = this.fontSize;
        final long _changed = this.lineHeight;
        // Bit 0 is set before updateChangedFlags, so captured flags of 0 become 1, and mask is
        // forwarded as captured.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        final int mask = this.mask;

        // The line height is the sixth argument, just before the Composer.
        UexChartComponentKt.AutoSizeText(text, mod, style, lines, size, _changed, composer, changedFlags, mask);

        return Unit.INSTANCE;

    }

}
