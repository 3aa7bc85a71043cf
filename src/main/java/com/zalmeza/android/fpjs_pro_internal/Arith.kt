package com.zalmeza.android.fpjs_pro_internal

/**
 * Linear combination used by the library's opaque arithmetic: [mix] returns
 * `value * factor + addend + offset`, wrapping on Int overflow.
 */
object Arith {
    object Ops {
        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int, offset: Int): Int = value * factor + addend + offset
    }

    object Mixer {
        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int, offset: Int): Int = Ops.mix(value, factor, addend, offset)
    }
}
