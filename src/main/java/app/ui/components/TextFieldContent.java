/*
 * Replays one IconLabelKt.IconLabel call with the composer given to invoke, using a Modifier, two
 * strings, a TextStyle, an enabled flag and a float size, all fixed at construction.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

public final class TextFieldContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final String hint;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final float size;
    public final int flags;
    public final int changed;

    public TextFieldContent(Modifier modifier, String text, String hint, TextStyle textStyle, boolean enabled, float size, int flags, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.hint = hint;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.size = size;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // flags with its low bit set feeds updateChangedFlags, so flags 0 gives 1; changed is
        // handed on unmodified as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        float size = this.size;
        int changed = this.changed;
        IconLabelKt.IconLabel(this.modifier, this.text, this.hint, this.textStyle, this.enabled, size, composer, updateChangedFlags, changed);
        return Unit.INSTANCE;
    }
}
