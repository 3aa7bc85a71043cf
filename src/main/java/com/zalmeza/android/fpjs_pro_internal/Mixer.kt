package com.zalmeza.android.fpjs_pro_internal

/** Opaque arithmetic of the dispatchers, the four-term form of [Arith]. */
object Mixer {
    object Ops {
        /** Returns `value * factor + addend + offset`, wrapping on Int overflow. */
        @JvmStatic
        fun mix(value: Int, factor: Int, addend: Int, offset: Int): Int = Arith.Ops.mix(value, factor, addend, offset)
    }
}
