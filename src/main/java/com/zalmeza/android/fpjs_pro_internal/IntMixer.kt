package com.zalmeza.android.fpjs_pro_internal

/**
 * Linear mixing step of the hash helpers: [Combiner.combine] returns
 * `value * factor + addend + offset`, wrapping on Int overflow.
 */
internal object IntMixer {
    object Combiner {
        @JvmStatic
        fun combine(value: Int, factor: Int, addend: Int, offset: Int): Int = value * factor + addend + offset
    }
}
