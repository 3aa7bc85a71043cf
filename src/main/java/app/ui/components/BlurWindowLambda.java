/*
 * Holds a blur flag, a float radius and a changed-flag word, and on each call runs
 * WindowBlurKt.WindowBlurEffect again with them and the Composer it is given, returning Unit.
 */
package app.ui.components;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BlurWindowLambda implements Function2 {

    public final boolean enabled;
    public final float radius;
    public final int flags;

    /**
     * Arguments arrive as radius, flags, enabled, which is not the order WindowBlurEffect takes
     * them.
     */
    public BlurWindowLambda(final float radius, final int flags, final boolean enabled) {
        this.enabled = enabled;
        this.radius = radius;
        this.flags = flags;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // The Composer is the only argument used; the Number after it is touched by getClass,
        // which throws NullPointerException on null, and its value is then ignored.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final boolean blur = this.enabled;
        final float value = this.radius;
        // Bit 0 is set on the captured flags before updateChangedFlags, so captured flags of 4
        // become 5.
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        WindowBlurKt.WindowBlurEffect(blur, value, composer, _changed);

        return Unit.INSTANCE;

    }

}
