/*
 * Draws a pull-to-refresh indicator. Container applies the Material 3 pullToRefreshIndicator
 * modifier to a Box and crossfades between a CircularProgressIndicator while refreshing and the
 * custom Indicator otherwise. Indicator reads the pull fraction through a lambda, fades in once it
 * is above zero, and paints an arc plus an arrow head on a 24 dp canvas using the angles and scale
 * of ArrowValues built from that fraction. The spinner and the arc use the same indicatorSize and
 * strokeWidth.
 */
package app.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefreshIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

object PullToRefreshIndicator {
    /**
     * The JvmStatic and JvmName annotations give Java callers a static getStrokeWidth getter;
     * cornerRadius below gets the same treatment.
     */
    @JvmStatic @get:JvmName("getStrokeWidth") val strokeWidth = 4.dp
    @JvmStatic @get:JvmName("getCornerRadius") val cornerRadius = 5.5.dp
    val indicatorSize = 24.dp
    val arrowWidth = 10.dp
    val arrowOffsetY = 5.dp
    /**
     * A 300 ms linear tween used for the fade in and out of the arc and arrow.
     */
    val fadeSpec: FiniteAnimationSpec<Float> = tween(durationMillis = 300, easing = LinearEasing)

    @Composable
    fun Indicator(
        progress: () -> Float,
        duration: Color
    ) {
        // Remembered so that one Path serves every frame of this Indicator; drawArrow resets it
        // before rebuilding.
        val path = remember { Path().apply { fillType = PathFillType.EvenOdd } }
        // derivedStateOf changes only when progress crosses zero, so a pull moving from 0.1 to 0.5
        // keeps the target at 1f and does not restart the fade.
        val targetAlpha by remember { derivedStateOf { if (progress() > 0f) 1f else 0f } }

        val alpha by animateFloatAsState(
            targetValue = targetAlpha,
            animationSpec = fadeSpec,
            label = "uex_pull_to_refresh_alpha"
        )

        Canvas(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    // Reports the current fraction to accessibility services on a 0 to 1 range.
                    progressBarRangeInfo = ProgressBarRangeInfo(progress(), 0f..1f)
                }
                .size(indicatorSize)
        ) {
            // progress() is read inside the draw block, so a change in the fraction redraws the
            // canvas.
            val values = ArrowValues(progress())
            // With the defaults the radius is 5.5 + 4 / 2 = 7.5 dp to the stroke centre, so the
            // outer edge at 9.5 dp stays inside the 12 dp half-width of the canvas.
            val arcRadius = cornerRadius.toPx() + strokeWidth.toPx() / 2f
            val arcBounds = Rect(center = center, radius = arcRadius)
            // The sweep is endAngle minus startAngle, and useCenter is false, so an open arc is
            // drawn rather than a wedge.
            drawArc(duration, values.startAngle, values.endAngle - values.startAngle, false, arcBounds.topLeft, arcBounds.size, alpha, Stroke(strokeWidth.toPx()))
            drawArrow(path, arcBounds, duration, alpha, values, strokeWidth)
        }
    }

    /**
     * Opt-in is needed because PullToRefreshState is an experimental Material 3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmName("Container")
    fun Container(
        state: PullToRefreshState,
        isRefreshing: Boolean,
        modifier: Modifier,
        containerColor: Color,
        color: Color,
        elevation: Dp = PullToRefreshDefaults.Elevation,
        shape: Shape = CircleShape
    ) {
        // The Material modifier positions and shapes the container from state and isRefreshing;
        // the content is top-centred inside it.
        Box(
            modifier = modifier.pullToRefreshIndicator(
                state = state,
                isRefreshing = isRefreshing,
                shape = shape,
                containerColor = containerColor,
                elevation = elevation
            ),
            contentAlignment = Alignment.TopCenter
        ) {
            // The 100 ms crossfade is keyed on isRefreshing alone.
            Crossfade(
                targetState = isRefreshing,
                animationSpec = tween(durationMillis = 100),
                label = "uex_pull_to_refresh_crossfade"
            ) { refreshing ->
                if (refreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(indicatorSize),
                        color = color,
                        strokeWidth = strokeWidth
                    )
                } else {
                    // The fraction is passed as a lambda so it is read at draw time; the colour
                    // goes in through the parameter named duration.
                    Indicator(progress = { state.distanceFraction }, duration = color)
                }
            }
        }
    }

    // Draws the arrow head at the end of the arc, rotated to the arc's end angle
    @JvmName("drawArrow")
    fun DrawScope.drawArrow(
        arrow: Path,
        bounds: Rect,
        color: Color,
        alpha: Float,
        values: ArrowValues,
        strokeWidth: Dp
    ) {
        // Clears the previous frame's segments, since the same Path is reused.
        arrow.reset()
        // An open V: at scale 1 it spans 10 dp across and dips 5 dp, with its midpoint at x = 5
        // dp.
        arrow.moveTo(0f, 0f)
        arrow.lineTo(arrowWidth.toPx() * values.scale / 2, arrowOffsetY.toPx() * values.scale)
        arrow.lineTo(arrowWidth.toPx() * values.scale, 0f)
        val radius = min(bounds.width, bounds.height) / 2f
        val inset = arrowWidth.toPx() * values.scale / 2f
        // Moves the V so its midpoint sits on the arc's right edge (angle zero), lifted by one
        // stroke width.
        arrow.translate(
            Offset(
                bounds.center.x + radius - inset,
                bounds.center.y - strokeWidth.toPx()
            )
        )
        // rotate pivots on the canvas centre, which is also the arc centre, so the arrow swings
        // around the arc away from angle zero.
        rotate(degrees = values.endAngle - strokeWidth.toPx()) {
            drawPath(
                path = arrow,
                color = color,
                alpha = alpha,
                style = Stroke(strokeWidth.toPx())
            )
        }
    }
}
