/*
 * On invoke, SwapIconButton receives the stored modifier, colour, size, interaction source and
 * click callback, together with the caller's composer. The change mask given to invoke is
 * discarded in favour of the stored one.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import exchange.ui.ExchangeComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds the arguments of ExchangeComposablesKt.SwapIconButton so the call can be replayed later with only a
 * composer supplied.
 */
public final class ModifierPainterLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Passed straight through, so a source shared with other components lets them observe the same
     * press and hover state.
     */
    public final MutableInteractionSource interactionHolder;
    public final long color;
    public final float size;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order differs from field order. The call in invoke passes them in SwapIconButton's
     * order.
     */
    public ModifierPainterLambda(float size, int changed, int defaults, long color, MutableInteractionSource interactionHolder, Modifier modifier, Function0 onClick) {
        this.modifier = modifier;
        this.interactionHolder = interactionHolder;
        this.color = color;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The force bit is added to the stored mask so SwapIconButton runs again rather than being
        // skipped. The stored defaults mask still decides which optional parameters use their
        // defaults.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ExchangeComposablesKt.SwapIconButton(this.modifier, this.color, this.size, this.interactionHolder, this.onClick, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
