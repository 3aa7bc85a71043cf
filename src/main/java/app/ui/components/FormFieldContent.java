/*
 * Replays one PasswordFieldKt.PasswordTextField call with the composer it is invoked with, so the
 * field can be recomposed as a restartable body. The strings, change callback, Modifier.Companion,
 * enabled flag and KeyboardActions are fixed at construction. flags feeds the changed bits, and
 * changed goes through as the last argument.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.text.KeyboardActions;

public final class FormFieldContent implements Function2 {
    public final String title;
    public final Function1 onChange;
    public final String subtitle;
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final String placeholder;
    public final KeyboardActions colors;
    public final int flags;
    public final int changed;

    public FormFieldContent(String title, Function1 onChange, String subtitle, Modifier.Companion modifier, boolean enabled, String placeholder, KeyboardActions buttonColors, int flags, int changed) {
        this.title = title;
        this.onChange = onChange;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.placeholder = placeholder;
        this.colors = buttonColors;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Here flags, not changed, gets its low bit forced on: flags 4 becomes 5, while changed
        // reaches the final parameter unmodified.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        KeyboardActions buttonColors = this.colors;
        int changed = this.changed;
        PasswordFieldKt.PasswordTextField(this.title, this.onChange, this.subtitle, this.modifier, this.enabled, this.placeholder, buttonColors, composer, updateChangedFlags, changed);
        return Unit.INSTANCE;
    }
}
