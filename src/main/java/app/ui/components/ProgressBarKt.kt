/*
 * Renders an endlessly spinning ring: an infinite transition animates an angle from 0 to 360, and
 * each frame the Canvas passes that angle to drawCircularProgress, which paints a full ring and a
 * short arc rotated by the angle.
 */
@file:JvmName("ProgressBarKt")

package app.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * Circular progress indicator drawn on a [Canvas]; the animated angle runs
 * from 0 to 360 degrees once every [durationMs] milliseconds.
 */
@Composable
@JvmName("ProgressBar")
fun ProgressBar(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    strokeWidth: Dp = 4.dp,
    color: Color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
    trackColor: Color = MaterialTheme.colorScheme.secondary,
    sweepDegrees: Float = 0.12f,
    durationMs: Int = 1000,
) {
    val transition = rememberInfiniteTransition()
    // Restart jumps from 360 back to 0, which is the same on-screen angle, so turns join without a
    // visible jump; FastOutSlowInEasing makes the arc speed up and slow down within each turn.
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMs,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
    )

    // The size modifier makes the canvas square, which matches drawCircularProgress sizing the
    // ring from the smaller dimension.
    Canvas(
        modifier = modifier.size(size),
    ) {
        drawCircularProgress(
            progress = progress.value,
            sweepDegrees = sweepDegrees,
            strokeWidth = strokeWidth,
            color = color,
            trackColor = trackColor,
        )
    }
}

/**
 * Draws a full ring in [color], then a partial arc of [sweepDegrees] (a fraction of a full turn, so
 * 0.25 draws 90 degrees) in [trackColor], rotated by [progress] degrees.
 */
@JvmName("drawCircularProgress")
fun DrawScope.drawCircularProgress(
    progress: Float,
    sweepDegrees: Float,
    strokeWidth: Dp,
    color: Color,
    trackColor: Color,
) {
    val strokeWidthPx = strokeWidth.toPx()
    // Insetting by half the stroke keeps the stroke inside the bounds: a 24 px area with a 4 px
    // stroke gives a 20 px circle whose top-left is at (2, 2), so the stroke's outer edge reaches
    // 0 and 24.
    val diameter = size.minDimension - strokeWidthPx
    val topLeft = Offset(strokeWidthPx / 2f, strokeWidthPx / 2f)
    val arcSize = Size(diameter, diameter)
    drawArc(color, 0f, 360f, false, topLeft, arcSize, style = Stroke(strokeWidthPx))
    // rotate turns around the centre of the drawing area by default; with the default 0.12
    // fraction the arc spans 0.12 × 360 = 43.2 degrees.
    rotate(progress) {
        drawArc(trackColor, 0f, sweepDegrees * 360f, false, topLeft, arcSize, style = Stroke(strokeWidthPx))
    }
}

// region Preview

@Composable
fun ProgressBarPreview() {
    ProgressBar(
        modifier = Modifier,
        size = 18.dp,
        strokeWidth = 3.dp,
        color = AppColors.primary,
        trackColor = AppColors.progressTrack,
        sweepDegrees = 0.12f,
        durationMs = 1000,
    )
}

// endregion
