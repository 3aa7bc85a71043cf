package com.zalmeza.android.fpjs_pro_internal

/**
 * Linear combination used by the library's opaque arithmetic: [mix] returns
 * `value * factor + addend` (plus `offset` in the four-term form), wrapping on Int overflow.
 */
object Arith {
    object Ops {
        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int): Int = value * factor + addend

        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int, offset: Int): Int = value * factor + addend + offset
    }
}
