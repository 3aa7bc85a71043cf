/*
 * Maps timestamps onto horizontal plot positions and finds the timestamp closest to a tapped x.
 * Both methods share the same scale, built from minTime and timeRange. findNearestTime reuses
 * timeToX, so the two always agree on positions.
 */
package app.chart

import kotlin.math.abs

data class ChartOverviewPlotLayout(
    val times: LongArray,
    val minVal: Double,
    val valueRange: Double,
    val minTime: Long,
    val timeRange: Double,
) {
    fun timeToX(startX: Float, plotW: Float, time: Long): Float {
        // The negated test also rejects a NaN range, not just zero or negative ones. Example:
        // minTime 100, timeRange 200, time 200 gives r = 0.5.
        val r = if (times.size > 1 && !(timeRange <= 0.0)) {
            ((time - minTime) / timeRange).toFloat()
        } else {
            // A single point, or no usable range, is drawn at the horizontal centre.
            0.5f
        }
        return startX + plotW * r
    }

    fun findNearestTime(x: Float, plotW: Float): Long? {
        if (times.isEmpty()) return null
        // x is taken relative to the plot's left edge, and width is at least 1. The strict
        // comparison keeps the earliest of several equally close times.
        val width = plotW.coerceAtLeast(1f)
        val left = 0f
        var nearest = times.first()
        var nearestDistance = Float.MAX_VALUE
        for (t in times) {
            val distance = abs(timeToX(left, width, t) - x)
            if (distance < nearestDistance) {
                nearest = t
                nearestDistance = distance
            }
        }
        return nearest
    }

    companion object
}
