package com.zalmeza.android.fpjs_pro_internal

/**
 * Key derivation term of the opaque arithmetic: [Deriver.derive] returns `value * factor + addend`,
 * wrapping on Int overflow; the caller builds the terms so that this is a fixed key for any
 * seed. [shift] and [flags] do not change the result.
 */
object KeyRoutines {
    object Deriver {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun derive(value: Int, factor: Int, addend: Int, shift: Int, flags: Int): Int = value * factor + addend
    }
}
