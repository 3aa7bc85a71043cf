package app.ui.components;

import app.util.ColorUtils;
import drawscope.CanvasDrawContext;
import drawscope.DrawScope;
import drawscope.Stroke;
import drawutil.DrawContexts;
import geometry.Offset;
import geometry.Rect;
import graphics.Path;
import runtime.StateValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SpinnerDrawFunction implements Function1 {
    public final Function0 progress;
    public final long color;
    public final Path arrowPath;
    public final StateValue alpha;

    public SpinnerDrawFunction(Function0 progress, long color, Path arrowPath, StateValue alpha) {
        this.progress = progress;
        this.color = color;
        this.arrowPath = arrowPath;
        this.alpha = alpha;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long color = this.color;
        Path arrowPath = this.arrowPath;
        StateValue alpha = this.alpha;
        DrawScope drawScope = (DrawScope) obj;
        float progressValue = ((Number) this.progress.invoke()).floatValue();
        // Progress up to 0.4 gives 0, and 1.0 gives 1. For example, 0.7 gives 0.3 * 5 / 3 = 0.5.
        // Values above 1 are cut to 1 first.
        float adjustedPercent = Math.max(Math.min(1.0F, progressValue) - 0.4F, 0.0F) * 5 / 3;
        // Measures how far |progress| goes past 1, capped at 2, so negative progress below -1
        // overshoots too.
        float overshootPercent = RangesKt.coerceIn(Math.abs(progressValue) - 1.0F, 0.0F, 2.0F);
        // At progress 1.0, rotation = (0.4 - 0.25) * 0.5 = 0.075, startAngle is 27 and endAngle is
        // (0.8 + 0.075) * 360 = 315.
        float rotation = (0.4F * adjustedPercent + -0.25F + (overshootPercent - (float) Math.pow(overshootPercent, 2) / 4)) * 0.5F;
        float fullCircle = 360;
        float startAngle = rotation * fullCircle;
        float endAngle = (0.8F * adjustedPercent + rotation) * fullCircle;
        float scale = Math.min(1.0F, adjustedPercent);
        ArrowValues arrowValues = new ArrowValues(rotation, startAngle, endAngle, scale);
        long center = drawScope.getCenter();
        CanvasDrawContext drawContext = drawScope.getDrawContext();
        // The size is saved before the canvas save so it can be handed back in the finally block.
        long previousSize = drawContext.getSize();
        drawContext.getCanvas().save();
        // the canvas state is restored whether drawing succeeds or fails
        try {
            drawContext.transform.rotate(center, rotation);
            float arcRadius = drawScope.toPx(PullToRefreshIndicator.arcRadius);
            float strokeWidth = PullToRefreshIndicator.strokeWidth;
            // Half the stroke is added so the stroke's inner edge lies on arcRadius. For example,
            // arc radius 20px and stroke 4px give 22, a 44 by 44 box.
            float radius = drawScope.toPx(strokeWidth) / 2.0F + arcRadius;
            long arcCenter = io.sentry.config.b_2.u(drawScope.getSize());
            float left = Offset.getX(arcCenter) - radius;
            float top = Offset.getY(arcCenter) - radius;
            Rect arcBounds = new Rect(left, top, Offset.getX(arcCenter) + radius, Offset.getY(arcCenter) + radius);
            float alphaValue = ((Number) alpha.getValue()).floatValue();
            float sweepAngle = endAngle - startAngle;
            long topLeft = ColorUtils.packFloats(left, top);
            long arcSize = io.sentry.config.b_2.h(arcBounds.getWidth(), arcBounds.getHeight());
            Stroke stroke = new Stroke(drawScope.toPx(strokeWidth), 0.0F, 0, 0, null, 26);
            DrawScope.drawArcDefault(drawScope, color, startAngle, sweepAngle, topLeft, arcSize, alphaValue, stroke, 768);
            PullToRefreshIndicator.drawArrow(drawScope, arrowPath, arcBounds, color, ((Number) alpha.getValue()).floatValue(), arrowValues, strokeWidth);
        } finally {
            DrawContexts.restore(drawContext, previousSize);
        }
        return Unit.INSTANCE;
    }
}
