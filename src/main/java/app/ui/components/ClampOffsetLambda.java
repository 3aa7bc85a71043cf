/*
 * Places a graphics layer horizontally so that a box of width size is centred on start, keeps it
 * between 0 and end minus size, and applies no vertical shift.
 */
package app.ui.components;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ClampOffsetLambda implements Function1<GraphicsLayerScope, Unit> {
    public final float start;
    public final float size;
    public final float end;

    public ClampOffsetLambda(float f, float f2, float f3) {
        this.start = f;
        this.size = f2;
        this.end = f3;
    }

    @Override
    public final Unit invoke(GraphicsLayerScope graphicsLayerScope) {
        float size = this.size;
        // Example: start 100, size 40 and end 300 give 80, and start 10 gives 0. coerceIn throws
        // IllegalArgumentException if end is less than size.
        graphicsLayerScope.setTranslationX(RangesKt.coerceIn(this.start - size / 2.0f, 0.0f, this.end - size));
        graphicsLayerScope.setTranslationY(0.0f);
        return Unit.INSTANCE;
    }
}
