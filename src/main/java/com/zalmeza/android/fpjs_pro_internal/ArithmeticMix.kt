package com.zalmeza.android.fpjs_pro_internal

/**
 * Arithmetic used by the dispatch routes of [DeviceProbe2].
 */
internal object ArithmeticMix {
    object Combiner {
        /** Returns `value * factor + addend`, wrapping on Int overflow. */
        @JvmStatic
        fun combine(value: Int, factor: Int, addend: Int): Int = value * factor + addend
    }
}
