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
