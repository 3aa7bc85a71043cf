/*
 * Keeps the arguments of a PriceChart call so the composition can replay it with a Composer. The
 * modifier, enabled flag, color and item list are passed on unchanged, and the second argument of
 * invoke is not used.
 */
package app.ui.components;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

/**
 * Calls PriceChart again with the captured modifier, enabled flag, color and items; changed is
 * OR-ed with 1 before it is passed.
 */
public final class ListComposeWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Color color;
    public final List items;
    /**
     * The changed bits from the original call; for example, 6 becomes 7 once invoke sets bit 1.
     */
    public final int changed;

    public ListComposeWrapper(Modifier modifier, boolean enabled, Color color, List items,
            int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        List items = this.items;
        PriceComponentsKt.PriceChart(modifier, enabled, this.color, items, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
