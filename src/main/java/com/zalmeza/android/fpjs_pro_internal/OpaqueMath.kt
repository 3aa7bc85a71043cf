package com.zalmeza.android.fpjs_pro_internal

/**
 * Mixing step of [CaptureLambda.dispatch]: [Mix.combine] returns `value * factor + addend`,
 * wrapping on Int overflow.
 */
internal object OpaqueMath {
    object Mix {
        @JvmStatic
        fun combine(value: Int, factor: Int, addend: Int): Int = Bitmix.mix(value, factor, addend)
    }
}
