package app.ui.components;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws a full ring in color, then a partial arc in trackColor, rotated by the animated progress
 * value.
 */
public final class CircularProgressDrawer implements Function1<DrawScope, Unit> {
    public final float strokeWidth;
    public final long color;
    public final State progress;
    public final long trackColor;
    public final float sweep;

    public CircularProgressDrawer(float strokeWidth, long color, State progress, long trackColor, float sweep) {
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.progress = progress;
        this.trackColor = trackColor;
        this.sweep = sweep;
    }

    @Override public Unit invoke(DrawScope drawScope) {
        float progressValue = ((Number) this.progress.getValue()).floatValue();
        // The ring fits the smaller side minus one stroke and is offset by half a stroke; sweep is
        // a fraction of a full turn, so 0.25 draws 90 degrees.
        ProgressBarKt.drawCircularProgress(drawScope, progressValue, this.sweep, this.strokeWidth, this.color, this.trackColor);
        return Unit.INSTANCE;
    }

}
