/*
 * Wraps a call to ThemeStyles.drawContainer as a two-argument Compose callback, using the enabled
 * flag, content, change flags and defaults captured at creation. The Composer comes from the first
 * argument, and the incoming int is read and ignored. The stored flags, with the lowest bit set,
 * are passed through updateChangedFlags.
 */
package app.ui.theme;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;


public final class ForcedRecomposeWrapper implements Function2 {
    public final boolean enabled;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public ForcedRecomposeWrapper(boolean enabled, ComposableLambda content, int changed, int defaults) {
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ThemeStyles.drawContainer(this.enabled, (kotlin.jvm.functions.Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
