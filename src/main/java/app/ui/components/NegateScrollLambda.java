/*
 * Moves a graphics layer up by the stored amount: invoke sets translationY to -a, so a = 24 shifts
 * the layer 24 pixels up and a negative a shifts it down.
 */
package app.ui.components;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NegateScrollLambda implements Function1 {
    public final float a;

    public NegateScrollLambda(float f) {
        this.a = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        graphicsLayer.setTranslationY(-this.a);
        return Unit.INSTANCE;
    }
}
