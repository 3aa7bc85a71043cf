package app.ui.components

/**
 * Data-class equality compares all four values.
 */
data class ArrowValues(
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float,
)

/**
 * Arrow geometry for a pull progress. Progress up to 0.4 gives 0, and 1.0 gives 1; for example, 0.7
 * gives 0.3 * 5 / 3 = 0.5. Values above 1 are cut to 1 first, and how far |progress| goes past 1
 * (capped at 2) adds an overshoot to the rotation.
 */
fun ArrowValues(progress: Float): ArrowValues {
    val adjustedPercent = maxOf(minOf(1f, progress) - 0.4f, 0f) * 5 / 3
    val overshootPercent = (kotlin.math.abs(progress) - 1f).coerceIn(0f, 2f)
    // At progress 1.0, rotation = (0.4 - 0.25) * 0.5 = 0.075, startAngle is 27 and endAngle is
    // (0.8 + 0.075) * 360 = 315.
    val rotation = (0.4f * adjustedPercent - 0.25f + (overshootPercent - overshootPercent * overshootPercent / 4)) * 0.5f
    val startAngle = rotation * 360
    val endAngle = (0.8f * adjustedPercent + rotation) * 360
    return ArrowValues(rotation, startAngle, endAngle, minOf(1f, adjustedPercent))
}
