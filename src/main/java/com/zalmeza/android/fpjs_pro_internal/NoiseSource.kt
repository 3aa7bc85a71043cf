package com.zalmeza.android.fpjs_pro_internal

/**
 * The library's noise arguments for its dispatchers, read from
 * [com.zalmeza.android.fpjs_pro.NoiseSource].
 */
object NoiseSource {
    @JvmStatic
    fun next(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()

    object Primary {
        @JvmStatic
        fun next(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()
    }
}
