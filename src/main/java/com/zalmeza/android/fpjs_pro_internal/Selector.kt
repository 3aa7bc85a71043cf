package com.zalmeza.android.fpjs_pro_internal

/**
 * Picks the branch of an opaque dispatcher from the five terms its caller computes.
 *
 * The callers build [low] so that it equals the sum of their two key arguments modulo 2^16 for
 * any noise values; [mixed], [first], [term] and [scale] only carry the noise (the two factors
 * are multiples of 2^16). The branch is therefore the low half of [low], sign-extended.
 */
object Selector {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun select(mixed: Int, first: Int, term: Int, scale: Int, low: Int): Int = low.toShort().toInt()
}
