package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClampOffsetLambda implements Function1 {
    public final float start;
    public final float size;
    public final float end;

    public ClampOffsetLambda(float f, float f2, float f3) {
        this.start = f;
        this.size = f2;
        this.end = f3;
    }

    @Override
    public final Object invoke(Object obj) {
        M0.J_2 graphicsLayerScope = (M0.J_2) obj;
        float size = this.size;
        // Centres on start, clamped to [0, end - size]: start 100, size 40, end 300 gives 80;
        // start 10 gives 0.
        graphicsLayerScope.h1(kotlin.ranges.d_2.f(this.start - size / 2.0f, 0.0f, this.end - size));
        graphicsLayerScope.x(0.0f);
        return Unit.INSTANCE;
    }
}
