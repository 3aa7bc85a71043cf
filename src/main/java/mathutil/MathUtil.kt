package mathutil

import kotlin.math.roundToLong

/** The whole number nearest to [value]. */
fun nearestWhole(value: Double): Double = value.roundToLong().toDouble()
