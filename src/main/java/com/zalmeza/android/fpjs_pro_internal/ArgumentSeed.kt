package com.zalmeza.android.fpjs_pro_internal

/** Noise arguments for the dispatchers, read from [com.zalmeza.android.fpjs_pro.NoiseSource]. */
object ArgumentSeed {
    object Source {
        @JvmStatic
        fun next(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()
    }
}
