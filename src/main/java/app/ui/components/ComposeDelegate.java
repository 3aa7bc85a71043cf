/*
 * Stores the arguments of a PickerButtons.TitledButton call and repeats that call each time invoke
 * receives a Composer; the second invoke argument is unused. The changed bits gain bit 0 and pass
 * through updateChangedFlags, while defaults is forwarded as is.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeDelegate implements Function2 {
    public final Modifier.Companion modifier;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ComposeDelegate(Modifier.Companion modifier, String title, String subtitle, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The arguments go out in the same order the constructor takes them, so each field maps
        // directly onto one parameter.
        PickerButtons.TitledButton(this.modifier, this.title, this.subtitle, this.enabled, this.onClick, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
