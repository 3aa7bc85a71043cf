/*
 * Replays one PaymentMethodRowKt.PaymentMethodRow call with stored arguments each time it is
 * invoked with a Composer, acting as a restartable composable body. The three strings, TextStyle,
 * Shape and float size are fixed at construction and forwarded in constructor order, so label
 * reaches the seventh parameter.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.Shape;

public final class LabeledTextContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final TextStyle textStyle;
    public final String hint;
    public final Shape interaction;
    public final float size;
    public final String label;
    public final int flags;
    public final int changed;

    public LabeledTextContent(Modifier modifier, String text, TextStyle textStyle, String hint, Shape interaction, float size, String label, int flags, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.textStyle = textStyle;
        this.hint = hint;
        this.interaction = interaction;
        this.size = size;
        this.label = label;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // flags with its low bit set becomes the changed bits, so 2 becomes 3; changed is
        // forwarded as the final argument without change.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String value = this.label;
        int changed = this.changed;
        PaymentMethodRowKt.PaymentMethodRow(this.modifier, this.text, this.textStyle, this.hint, this.interaction, this.size, value, composer, updateChangedFlags, changed);
        return Unit.INSTANCE;
    }
}
