package app.ui.components;

import drawscope.DrawContext;
import drawscope.DrawScope;
import drawscope.StrokeStyle;
import geometry.SizeUtils;
import app.util.ColorUtils;
import app.util3.AppUtils;
import animation.Animations.AnimatedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws a full ring in color, then a partial arc in trackColor, rotated by the animated progress
 * value.
 */
public final class CircularProgressDrawer implements Function1 {
    public final float strokeWidth;
    public final long color;
    public final AnimatedValue progress;
    public final long trackColor;
    public final float sweep;

    public CircularProgressDrawer(float strokeWidth, long color, AnimatedValue progress, long trackColor, float sweep) {
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.progress = progress;
        this.trackColor = trackColor;
        this.sweep = sweep;
    }

    @Override public Object invoke(Object target) {
        DrawScope drawScope = (DrawScope) target;

        float strokeWidthPx = drawScope.toPx(this.strokeWidth);
        long colorStart = this.color;
        long colorTrack = this.trackColor;

        float progressValue = ((Number) this.progress.valueState.getValue()).floatValue();
        float sweep = this.sweep;

        // The ring fits the smaller side minus one stroke and is offset by half a stroke, so the
        // stroke's outer edge meets the bounds. For example, 100 by 80 px with a 4 px stroke gives
        // a 76 px square at (2, 2).
        float diameter = SizeUtils.minDimension(drawScope.getSize()) - strokeWidthPx;
        float halfStroke = strokeWidthPx / 2f;
        long arcSize = io.sentry.config.b_2.h(diameter, diameter);

        long topLeft = ColorUtils.packFloats(halfStroke, halfStroke);
        StrokeStyle stroke = new StrokeStyle(strokeWidthPx, 0f, 1, 0, null, 26);

        // Full ring drawn with the first color.
        DrawScope.drawArc(drawScope, colorStart, 0f, 360f, topLeft, arcSize, 0f, stroke, 832);

        long center = drawScope.getCenter();
        DrawContext drawContext = drawScope.getDrawContext();

        // The size and the canvas are saved before rotating, and AppUtils.resetPosition runs in
        // finally, so it is reached even if drawArc throws.
        long savedSize = drawContext.getSize();
        drawContext.getCanvas().save();

        try {
            // Rotate around the center by the animated value, then draw the partial arc.
            drawContext.transform.rotate(center, progressValue);

            // sweep is a fraction of a full turn, so 0.25 draws 90 degrees.
            DrawScope.drawArc(drawScope, colorTrack, 0f, sweep * 360f, topLeft, arcSize, 0f, new StrokeStyle(strokeWidthPx, 0f, 1, 0, null, 26), 832);
        } finally {
            AppUtils.resetPosition(drawContext, savedSize);
        }

        return Unit.INSTANCE;
    }

}
