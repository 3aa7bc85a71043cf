/*
 * Captures a Modifier, a boolean, a Color, a List and one changed-flag word, and on each call
 * draws PriceComponentsKt.PriceChart with them and the supplied Composer, returning Unit.
 */
package app.ui.components;

import java.util.List;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

public final class ModifiedBlockLambda implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final Color state;
    /**
     * Passed to PriceChart as its fourth argument.
     */
    public final List items;
    public final int flags;

    public ModifiedBlockLambda(final Modifier modifier, final boolean enabled, final Color state, final List items, final int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.items = items;

        this.flags = flags;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // The second argument is null-checked by getClass and not otherwise used.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final Modifier mod = this.modifier;

        final boolean on = this.enabled;
        final Color values = this.state;
        final List data = this.items;
        // Only one flag word is captured, and bit 0 is set before updateChangedFlags, so 4 becomes
        // 5.
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        PriceComponentsKt.PriceChart(mod, on, values, data, composer, _changed);

        return Unit.INSTANCE;

    }

}
