/*
 * Replays LabelTextKt.asteriskLabel with a stored text, modifier, colour and size, given only a
 * composer. The change mask passed to invoke is ignored.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringModifierLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final float size;
    public final int changed;
    public final int defaults;

    public StringModifierLambda(String text, Modifier modifier, long color, float size, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 1 forces asteriskLabel to run again. The stored defaults mask still tells it
        // which of the modifier, colour and size to replace with defaults.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LabelTextKt.asteriskLabel(this.text, this.modifier, this.color, this.size, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
