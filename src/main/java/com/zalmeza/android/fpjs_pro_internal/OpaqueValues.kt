package com.zalmeza.android.fpjs_pro_internal

/** Noise arguments for the dispatchers, read from [com.zalmeza.android.fpjs_pro.NoiseSource]. */
object OpaqueValues {
    @JvmStatic
    fun next(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()

    @JvmStatic
    fun component9(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()
}
