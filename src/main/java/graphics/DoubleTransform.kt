package graphics

/**
 * Maps one colour component value to another, as a colour space's transfer function does.
 */
fun interface DoubleTransform {
    fun transform(d: Double): Double
}
