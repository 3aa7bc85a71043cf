/*
 * Draws a time-series line on a Canvas. Points are sorted by date and scaled so that the
 * earliest-to-latest dates span the width and the lowest-to-highest values span the height. The
 * line is then stroked, optionally over a gradient-filled area.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import app.earnings.model.BalanceChartPoint

/**
 * A line through the points in time order, scaled to the canvas; with a gradient shader the area
 * under the line fades from the line's colour to transparent.
 */
@Composable
fun AppLineChart(modifier: Modifier, hasGradientShader: Boolean, lineColor: Color, entries: List<BalanceChartPoint>) {
    Canvas(modifier) {
        // One point cannot define a line, so fewer than two entries draw nothing.
        if (entries.size < 2) return@Canvas
        val sorted = entries.sortedBy { it.date.time }
        val minTime = sorted.first().date.time
        // Both spans fall back when zero, so equal dates or equal values never divide by zero; a
        // flat series then sits on the bottom edge.
        val timeSpan = (sorted.last().date.time - minTime).coerceAtLeast(1L).toFloat()
        val minValue = sorted.minOf { it.value }
        val valueSpan = (sorted.maxOf { it.value } - minValue).takeIf { it > 0.0 } ?: 1.0
        val points = sorted.map {
            // y is flipped because canvas y grows downward: with values 5 and 15, 5 maps to the
            // full height and 15 to 0.
            Offset(size.width * (it.date.time - minTime) / timeSpan, size.height * (1f - ((it.value - minValue) / valueSpan).toFloat()))
        }
        val line = Path().apply {
            moveTo(points.first().x, points.first().y)
            points.drop(1).forEach { lineTo(it.x, it.y) }
        }
        if (hasGradientShader) {
            // The area closes the line down to the bottom edge and is drawn first, so the stroke
            // sits on top.
            val area = Path().apply {
                addPath(line)
                lineTo(points.last().x, size.height)
                lineTo(points.first().x, size.height)
                close()
            }
            drawPath(area, Brush.verticalGradient(listOf(lineColor.copy(alpha = 0.3f), Color.Transparent)))
        }
        drawPath(line, lineColor, style = Stroke(width = 2f))
    }
}
