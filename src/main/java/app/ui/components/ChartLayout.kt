/*
 * Maps time-series samples to horizontal chart positions and back, so a tap can be matched to the
 * sample drawn closest to it.
 */
package app.ui.components

data class ChartLayout(
    val times: LongArray,
    val values: DoubleArray,
    val minTime: Long,
    val timeRange: Double,
    val minVal: Double,
    val maxVal: Double,
    val range: Double
) {
    fun xOf(chartW: Float, index: Int): Float {
        if (times.size <= 1) return chartW / 2f
        // When all times are equal, points are spread evenly by index instead of dividing by a
        // zero range.
        if (timeRange <= 0.0) return chartW / (times.size - 1) * index
        // For minTime 100, timeRange 200 and chartW 400, a time of 200 lands at 0.5 × 400 = 200.
        return ((times[index] - minTime).toDouble() / timeRange * chartW).toFloat()
    }

    fun indexOfNearest(tapX: Float, chartW: Float): Int {
        if (times.isEmpty()) return 0
        if (times.size == 1) return 0
        var bestIdx = 0
        var bestDist = Float.MAX_VALUE
        for (i in times.indices) {
            val x = xOf(chartW, i)
            val dist = kotlin.math.abs(x - tapX)
            // The strict comparison keeps the earliest index when two samples are equally close.
            if (dist < bestDist) {
                bestDist = dist
                bestIdx = i
            }
        }
        return bestIdx
    }

    companion object
}
