/*
 * Converts font sizes between sp and dp through a table of matching sample points, interpolating
 * linearly between neighbours. Both directions share one interpolator with the two arrays swapped,
 * so toDpValues is the input table for dp-to-sp. Negative sizes are handled by working on the
 * magnitude and restoring the sign.
 */
package ui.font

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ScaleConverter
import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter : ScaleConverter {
    private val fromSpValues: FloatArray
    private val toDpValues: FloatArray

    /**
     * Requires equal, non-empty lengths and keeps the arrays as given without copying.
     * binarySearch below assumes each table is sorted ascending, and nothing here checks that.
     */
    constructor(fromSpValues: FloatArray, toDpValues: FloatArray) {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    override fun convertDpToSp(dp: Float): Float {
        return PiecewiseLinearInterpolator.interpolate(dp, this.toDpValues, this.fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return PiecewiseLinearInterpolator.interpolate(sp, this.fromSpValues, this.toDpValues)
    }

    private object PiecewiseLinearInterpolator {
        fun interpolate(input: Float, inputs: FloatArray, outputs: FloatArray): Float {
            // For example, -12 maps to minus the result for 12. An input of 0 gives 0 on the
            // interpolating paths because its sign is 0.
            val absInput = abs(input)
            val sign = sign(input)

            val index = inputs.binarySearch(absInput)
            return if (index >= 0) {
                sign * outputs[index]
            } else {
                val insertionPoint = -(index + 1)
                // True only when the insertion point equals the size, which means the magnitude is
                // past the last input. With inputs [8, 30, 100] and outputs [8, 40, 200], 150
                // gives 200 / 100 * 150 = 300.
                if (insertionPoint - 1 >= inputs.size - 1) {
                    // Past the last point: extrapolate with the slope of the last point
                    val lastX = inputs[inputs.size - 1]
                    val lastY = outputs[inputs.size - 1]
                    if (lastX != 0.0f) lastY / lastX * input else 0.0f
                } else {
                    val leftX: Float
                    val rightX: Float
                    val leftY: Float
                    val rightY: Float

                    // Below the first point the segment starts at the origin, so with a first
                    // point of (8, 8) an input of 4 gives 4.
                    if (insertionPoint - 1 == -1) {
                        leftX = 0.0f
                        leftY = 0.0f
                        rightX = inputs[0]
                        rightY = outputs[0]
                    } else {
                        leftX = inputs[insertionPoint - 1]
                        rightX = inputs[insertionPoint]
                        leftY = outputs[insertionPoint - 1]
                        rightY = outputs[insertionPoint]
                    }

                    // Equal neighbours would divide by zero, so t is 0 there. With the tables
                    // above, 19 gives t = (19 - 8) / 22 = 0.5 and 8 + 0.5 * 32 = 24.
                    val t = if (leftX == rightX) {
                        0.0f
                    } else {
                        val lerpFactor = (absInput - leftX) / (rightX - leftX)
                        maxOf(0.0f, minOf(1.0f, lerpFactor))
                    }

                    sign * (leftY + t * (rightY - leftY))
                }
            }
        }
    }

    /**
     * Equality and the hash both use array contents, so converters built from equal tables compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
    }
}
