/*
 * Holds the arguments of one ClipboardItems.ClipboardCard call so that invoking it with a Composer
 * draws the card again with the same values, ignoring invoke's second argument. All state is the
 * seven final fields set once in the constructor. A fixed 0 goes in the last position of the call.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableInvoker implements Function2 {
    public final Modifier.Companion modifier;
    public final String title;
    public final boolean enabled;
    public final boolean highlighted;
    public final String value;
    public final Function1 onValueChange;
    public final int changed;

    public ComposableInvoker(Modifier.Companion modifier, String title, boolean enabled, boolean highlighted, String value, Function1 onValueChange, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.value = value;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 of the captured changed value is set before updateChangedFlags, so a captured 6 is
        // passed as 7 and a captured 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ClipboardItems.ClipboardCard(this.modifier, this.title, this.enabled, this.highlighted, this.value, this.onValueChange, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
