package app.chart

import androidx.compose.ui.graphics.Color
import app.earnings.model.BalanceChartPoint

/**
 * How a series line is stroked. The drawing picks the width by ordinal: 2dp, 3dp, 1dp.
 */
enum class StrokeType {
    Solid,
    SolidWithMarkers,
    Dashed,
}

/**
 * One line of the earnings chart: its points, colour and stroke.
 */
class ChartOverviewSeries(
    @JvmField val points: List<BalanceChartPoint>,
    @get:JvmName("getColor") val color: Color,
    @JvmField val style: StrokeType,
)

/**
 * The plot layout over every point of [series]: all their times, sorted and distinct, and the value
 * range. A flat series gets a range of 1 so that it draws at the bottom edge. Null without points.
 */
fun ChartOverviewPlotLayout.Companion.of(series: List<ChartOverviewSeries>): ChartOverviewPlotLayout? {
    val points = series.flatMap { it.points }
    if (points.isEmpty()) return null
    val times = points.map { it.date.time }.distinct().sorted().toLongArray()
    val minVal = points.minOf { it.value }
    val range = points.maxOf { it.value } - minVal
    return ChartOverviewPlotLayout(
        times = times,
        minVal = minVal,
        valueRange = if (range > 0.0) range else 1.0,
        minTime = times.first(),
        timeRange = (times.last() - times.first()).toDouble(),
    )
}
