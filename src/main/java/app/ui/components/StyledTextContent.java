/*
 * Replays one TextLabel.showLabel call with a stored Modifier, text, two long values and a
 * TextStyle when invoked with a Composer. The constructor's flags argument is not stored, so it
 * has no effect on the call.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

public final class StyledTextContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long textColor;
    public final long highlightColor;
    public final TextStyle textStyle;

    public StyledTextContent(Modifier modifier, String text, long textColor, long highlightColor, TextStyle textStyle, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.highlightColor = highlightColor;
        this.textStyle = textStyle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed bits always start from the constant 7 rather than from a stored value, and
        // the final argument is always 0, so every replay passes the same flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        long highlight = this.highlightColor;
        TextStyle style = this.textStyle;
        TextLabel.showLabel(this.modifier, this.text, this.textColor, highlight, style, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
