package app.ui.components;

import androidx.compose.ui.Modifier;

import interaction.InteractionHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds the arguments of IconButtonRow.IconButton so the call can be replayed later with only a
 * composer supplied.
 */
public final class ModifierPainterLambda implements Function2 {
    public final Modifier modifier;
    public final InteractionHolder interactionHolder;
    public final long color;
    public final float size;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order differs from field order. It follows the argument order of the IconButton
     * call in invoke.
     */
    public ModifierPainterLambda(float size, int changed, int defaults, long color, InteractionHolder interactionHolder, Modifier modifier, Function0 onClick) {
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
        // Bit 0 is set before update, e.g. 4 becomes 5. The Integer argument must be an Integer,
        // but its value is dropped.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IconButtonRow.IconButton(this.size, updatedChanged, this.defaults, this.color, this.interactionHolder, this.modifier, this.onClick, composer);
        return Unit.INSTANCE;
    }
}
