/*
 * Draws one frame of a pull-to-refresh spinner. It reads a progress value, derives a rotation, arc
 * start and end angles and an arrow scale from it, then draws a stroked arc and its arrow around
 * the draw area's centre. The canvas is saved and rotated for the drawing and restored in a
 * finally block. alpha is read from State while drawing, so its current value sets the
 * transparency of both the arc and the arrow.
 */
package app.ui.components;

import app.util.ColorUtils;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SpinnerDrawFunction implements Function1 {
    public final Function0 progress;
    public final long color;
    public final Path arrowPath;
    public final State alpha;

    public SpinnerDrawFunction(Function0 progress, long color, Path arrowPath, State alpha) {
        this.progress = progress;
        this.color = color;
        this.arrowPath = arrowPath;
        this.alpha = alpha;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long color = this.color;
        Path arrowPath = this.arrowPath;
        State alpha = this.alpha;
        DrawScope drawScope = (DrawScope) obj;
        float progressValue = ((Number) this.progress.invoke()).floatValue();
        // Only progress above 0.4 counts, and it is rescaled so 0.4 to 1.0 maps to 0 to 1:
        // progress 0.7 gives (0.7 - 0.4) * 5 / 3 = 0.5. Values above 1 are clamped to 1 first.
        float adjustedPercent = Math.max(Math.min(1.0F, progressValue) - 0.4F, 0.0F) * 5 / 3;
        // Overshoot is how far the absolute progress passes 1, capped at 2: progress 1.5 gives
        // 0.5.
        float overshootPercent = RangesKt.coerceIn(Math.abs(progressValue) - 1.0F, 0.0F, 2.0F);
        // For progress 0.7 (adjusted 0.5, overshoot 0) this is (0.2 - 0.25 + 0) * 0.5 = -0.025.
        // The overshoot term o - o²/4 rises to 1 at o = 2.
        float rotation = (0.4F * adjustedPercent + -0.25F + (overshootPercent - (float) Math.pow(overshootPercent, 2) / 4)) * 0.5F;
        float fullCircle = 360;
        float startAngle = rotation * fullCircle;
        // Angles are fractions of a turn times 360. For progress 0.7 the start is -9 degrees and
        // the end is (0.4 - 0.025) * 360 = 135 degrees.
        float endAngle = (0.8F * adjustedPercent + rotation) * fullCircle;
        float scale = Math.min(1.0F, adjustedPercent);
        ArrowValues arrowValues = new ArrowValues(rotation, startAngle, endAngle, scale);
        long center = O0.e_2.getCenter(drawScope);
        DrawContext drawContext = drawScope.getDrawContext();
        // The size is captured before the rotation so the finally block can hand it back to
        // restore.
        long previousSize = O0.e_2.getSize(drawContext);
        drawContext.getCanvas().save();
        // the canvas state is restored whether drawing succeeds or fails
        try {
            O0.e_2.rotate(drawContext, center, rotation);
            float arcRadius = O0.e_2.Z0(drawScope, PullToRefreshIndicator.getCornerRadius());
            float strokeWidth = PullToRefreshIndicator.getStrokeWidth();
            // The bounds square is centred on arcCenter, with a half-side of arcRadius plus half
            // the converted stroke width.
            float radius = O0.e_2.Z0(drawScope, strokeWidth) / 2.0F + arcRadius;
            long arcCenter = L0.i_2.getCenter(O0.e_2.b(drawScope));
            float left = L0.d_2.d(arcCenter) - radius;
            float top = L0.d_2.e(arcCenter) - radius;
            Rect arcBounds = new Rect(left, top, L0.d_2.d(arcCenter) + radius, L0.d_2.e(arcCenter) + radius);
            float alphaValue = ((Number) alpha.getValue()).floatValue();
            // This reduces to 0.8 * adjustedPercent * 360, so the arc length depends only on
            // progress beyond 0.4, not on rotation: 135 - (-9) = 144 for progress 0.7.
            float sweepAngle = endAngle - startAngle;
            long topLeft = ColorUtils.packFloats(left, top);
            long arcSize = SizeKt.Size(arcBounds.getWidth(), arcBounds.getHeight());
            Stroke stroke = O0.i_2.a(O0.e_2.Z0(drawScope, strokeWidth), 0.0F, 0, 0, null, 26);
            O0.e_2.drawArc(drawScope, color, startAngle, sweepAngle, topLeft, arcSize, alphaValue, stroke, 768);
            // The arrow gets the same bounds, colour and current alpha as the arc, plus the
            // unconverted stroke width and the derived ArrowValues.
            PullToRefreshIndicator.INSTANCE.drawArrow(drawScope, arrowPath, arcBounds, color, ((Number) alpha.getValue()).floatValue(), arrowValues, strokeWidth);
        } finally {
            O0.e_2.restore(drawContext, previousSize);
        }
        return Unit.INSTANCE;
    }
}
