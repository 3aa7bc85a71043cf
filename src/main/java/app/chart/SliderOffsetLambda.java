package app.chart;

import androidx.compose.runtime.FloatState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SliderOffsetLambda implements Function1 {
    public final float x;
    public final float width;
    public final FloatState state;

    public SliderOffsetLambda(float x, float width, FloatState state) {
        this.x = x;
        this.width = width;
        this.state = state;
    }

    @Override
    public final Object invoke(Object layer) {
        // Example: x 100, width 40 gives 80. x 10 would give -10, which is clamped up to 0. The
        // upper limit is the state's value - width.
        GraphicsLayerScope scope = (GraphicsLayerScope) layer;
        // keep the centred element inside the track bounds
        scope.setTranslationX(RangesKt.coerceIn(x - width / 2f, 0f, state.getFloatValue() - width));
        scope.setTranslationY(8 * scope.getDensity());
        return Unit.INSTANCE;
    }
}
