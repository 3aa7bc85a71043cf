/*
 * Stores every argument of StatusComponentsKt.StatusRow so the call can be run again with only a
 * composer. invoke unboxes the change mask it is given and discards it, using the stored mask
 * instead.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;

public final class BadgeLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String value;
    public final long color;
    public final int maxLines;
    public final Dp dimension;
    public final boolean enabled;
    public final int changed;
    /**
     * Default-parameter mask for StatusRow. It is passed through unchanged, so StatusRow
     * substitutes its defaults for the same parameters as on the first call.
     */
    public final int defaults;

    public BadgeLambda(Modifier modifier, String title, String value, long color, int maxLines, Dp dimension, boolean enabled, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.value = value;
        this.color = color;
        this.maxLines = maxLines;
        this.dimension = dimension;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the low bit of the stored change mask, which the Compose runtime treats as
        // a forced call rather than a skippable one. updateChangedFlags then normalises the
        // remaining bits before StatusRow sees them.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StatusComponentsKt.StatusRow(this.modifier, this.title, this.value, this.color, this.maxLines, this.dimension, this.enabled, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
