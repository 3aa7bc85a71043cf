package app.ui.components;

import M0.J_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NegateScrollLambda implements Function1 {
    public final float a;

    public NegateScrollLambda(float f) {
        this.a = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        J_2 graphicsLayer = (J_2) obj;
        // Passes the captured value negated, so 12f arrives as -12f.
        graphicsLayer.x(-this.a);
        return Unit.INSTANCE;
    }
}
