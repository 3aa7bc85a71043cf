/*
 * Wraps one pull-to-refresh container call as a two-argument function. Its only state is the seven
 * final fields set once in the constructor, so every invoke draws the container from the same
 * captured values.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;

/**
 * Re-runs PullToRefreshIndicator.Container with the captured state, colors, stroke width and shape; the second argument
 * of invoke is ignored.
 */
public final class ComposeCallback implements Function2 {
    public final PullToRefreshState state;
    public final boolean enabled;
    public final Modifier modifier;
    public final long startColor;
    public final long endColor;
    public final float strokeWidth;
    public final Shape shape;

    /**
     * The flags argument is not kept in any field. invoke uses a fixed constant instead, so a
     * value passed here has no effect on the call.
     */
    public ComposeCallback(PullToRefreshState state, boolean enabled, Modifier modifier, long startColor, long endColor, float strokeWidth, Shape shape, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.strokeWidth = strokeWidth;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = RecomposeScopeImplKt.updateChangedFlags(27649);
        // The trailing 0 is fixed, like the constant given to updateChangedFlags above, and is not
        // taken from the caller.
        PullToRefreshIndicator.INSTANCE.Container(this.state, this.enabled, this.modifier, this.startColor, this.endColor, this.strokeWidth, this.shape, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
