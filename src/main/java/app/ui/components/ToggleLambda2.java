/*
 * Runs ChartEmptyMessageKt.ChartEmptyMessage again with a captured Modifier.Companion and click
 * handler and the Composer from the call, passing only bit 0 as its changed flags.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleLambda2 implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier.Companion alignment;

    /**
     * The leading int is not stored.
     */
    public ToggleLambda2(final int unused, final Modifier.Companion alignment, final Function0 function0, final boolean enabled) {
        this.onClick = function0;
        this.enabled = enabled;
        this.alignment = alignment;

    }

    /**
     * intValue throws NullPointerException on a null second argument, and the value itself is
     * dropped.
     */
    public final Object invoke(final Object obj, final Object obj2) {
        ((Number) obj2).intValue();

        final Composer composer = (Composer) obj;
        // No flag word is captured, so updateChangedFlags receives 1.
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
        final boolean present = this.enabled;
        // The modifier is passed as given, so no default applies.
        ChartEmptyMessageKt.ChartEmptyMessage(this.alignment, this.onClick, composer, _changed, 0);

        return Unit.INSTANCE;

    }

}
