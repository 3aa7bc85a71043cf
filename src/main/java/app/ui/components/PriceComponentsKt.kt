/*
 * Draws a balance history as a line chart that the user can probe by tapping or dragging, plus a
 * small card showing one point's date and amount. PriceChart builds a ChartLayout once per data
 * list and keeps the selected point index in Compose state. The gesture handlers write that index,
 * and the Canvas reads it to draw the line, then a guide and dot through the selection. While an
 * index is selected and still within the data, ChartOverlayHost adds a ChartBarDrawer overlay on
 * top; selection is cleared when loading starts or the data list changes.
 */
@file:JvmName("PriceComponentsKt")

package app.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.earnings.model.BalanceChartPoint
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import java.time.ZoneOffset
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The date is formatted in UTC with the pattern MMM dd and the amount through
 * ValueFormat.formatMoney with a USD suffix. The first padding sits outside the card's background
 * and border, the second inside them.
 */
@Composable
fun PriceRow(item: BalanceChartPoint, modifier: Modifier) { Column(modifier = modifier.padding(top = 4.dp).background(AppColors.cardBackground, AppShapes.card).border(1.dp, AppColors.cardBorder, AppShapes.card).padding(horizontal = 10.dp, vertical = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) { Text(text = ValueFormat.formatDate(item.date, "MMM dd", ZoneOffset.UTC), style = TextStyles.caption, color = AppColors.secondaryText); Text(text = "${ValueFormat.formatMoney(item.value)} USD", style = TextStyles.amount, color = AppColors.primaryText) } }
/**
 * Empty data draws nothing, so the ?: fallbacks in the layout block are never reached. The value
 * range is floored at 1.0, which keeps chartY's division finite: values all 5.0 give range 1.0 and
 * every point lands on the bottom edge. Both gesture blocks are keyed on data and isLoading, so
 * they restart when either changes and install no detector while loading. getOrNull keeps the
 * overlay from using an index past the data.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
@JvmName("PriceChart")
fun PriceChart(modifier: Modifier, isLoading: Boolean, lineColor: Color?, data: List<BalanceChartPoint>) { if (data.isEmpty()) return; val color = lineColor ?: AppColors.chartLine; var selected by remember { mutableStateOf(null as Int?) }; LaunchedEffect(isLoading) { if (isLoading) selected = null }; LaunchedEffect(data) { selected = null }; val layout = remember(data) { val x = data.map { it.date.time }.toLongArray(); val y = data.map { it.value }.toDoubleArray(); val minTime = x.minOrNull() ?: 0L; val maxTime = x.maxOrNull() ?: 0L; val minValue = y.minOrNull() ?: 0.0; val maxValue = y.maxOrNull() ?: 1.0; val valueRange = maxValue - minValue; ChartLayout(times = x, values = y, minTime = minTime, timeRange = (maxTime - minTime).toDouble(), minVal = minValue, maxVal = maxValue, range = if (valueRange < 1.0) 1.0 else valueRange) }; Box(modifier = modifier) { Canvas(modifier = Modifier.fillMaxSize().pointerInput(data, isLoading) { if (isLoading) return@pointerInput; detectTapGestures(onTap = { offset -> selected = peekIndexForX(x = offset.x, width = size.width.toFloat(), layout = layout) }) }.pointerInput(data, isLoading) { if (isLoading) return@pointerInput; detectDragGestures(onDragStart = { offset -> selected = peekIndexForX(x = offset.x, width = size.width.toFloat(), layout = layout) }, onDrag = { change, _ -> selected = peekIndexForX(x = change.position.x, width = size.width.toFloat(), layout = layout) }) }) { drawChartLine(layout = layout, brush = color); selected?.let { index -> drawPeekOverlay(layout = layout, idx = index, brush = color) } }; selected?.let { index -> data.getOrNull(index)?.let { point -> BoxWithConstraints(modifier = Modifier.fillMaxSize()) { ChartOverlayHost(layout = layout, index = index, point = point) } } } } }

/** Index of the point nearest to [x] on a chart [width] wide. */
private fun peekIndexForX(x: Float, width: Float, layout: ChartLayout): Int = layout.indexOfNearest(x, width)

/** Vertical position of [value]: the bottom edge is minVal and [ChartLayout.range] spans the height. */
private fun chartY(layout: ChartLayout, value: Double, height: Float): Float =
    (height - (value - layout.minVal) / layout.range * height).toFloat()

/**
 * Joins the points in list order into one open path, x from ChartLayout.xOf and y from chartY, and
 * strokes it 2dp wide.
 */
private fun DrawScope.drawChartLine(layout: ChartLayout, brush: Color) {
    val path = Path()
    layout.values.forEachIndexed { index, value ->
        val x = layout.xOf(size.width, index)
        val y = chartY(layout, value, size.height)
        // The first point must be a moveTo, because starting with lineTo would draw a segment from
        // the canvas origin.
        if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    drawPath(path, brush, style = Stroke(width = 2.dp.toPx()))
}

/** A vertical guide through the selected point and a dot on it. */
private fun DrawScope.drawPeekOverlay(layout: ChartLayout, idx: Int, brush: Color) {
    val x = layout.xOf(size.width, idx)
    drawLine(brush.copy(alpha = 0.4f), Offset(x, 0f), Offset(x, size.height), strokeWidth = 1.dp.toPx())
    // The dot's y comes from the same chartY as the line, so it sits on the stroked path.
    drawCircle(brush, radius = 4.dp.toPx(), center = Offset(x, chartY(layout, layout.values[idx], size.height)))
}

@Composable
private fun BoxWithConstraintsScope.ChartOverlayHost(layout: ChartLayout, index: Int, point: BalanceChartPoint) {
    // Runs inside the BoxWithConstraints scope set up by PriceChart, building a ChartBarDrawer for
    // the selected point and calling its Draw with the drawer as receiver.
    with(ChartBarDrawer(layout, index, point)) { Draw() }
}
