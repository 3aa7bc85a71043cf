package com.zalmeza.android.fpjs_pro_internal

/**
 * Linear mixing step of the opaque dispatchers: [mix] returns `value * factor + addend`, wrapping
 * on Int overflow. The result is the first argument of [Selector.select].
 */
object Bitmix {
    @JvmStatic
    fun mix(value: Int, factor: Int, addend: Int): Int = value * factor + addend
}
