package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderOffsetLambda implements Function1 {
    public final float x;
    public final float width;
    public final t0.g0_2 state;

    public SliderOffsetLambda(float x, float width, t0.g0_2 state) {
        this.x = x;
        this.width = width;
        this.state = state;
    }

    @Override
    public final Object invoke(Object layer) {
        // Example: x 100, width 40 gives 80. x 10 would give -10, which is clamped up to 0. The
        // upper limit is state.c() - width.
        M0.J_2 scope = (M0.J_2) layer;
        // keep the centred element inside the track bounds
        scope.h1(kotlin.ranges.d_2.f(x - width / 2f, 0f, state.c() - width));
        scope.x(scope.Z0(8));
        return Unit.INSTANCE;
    }
}
