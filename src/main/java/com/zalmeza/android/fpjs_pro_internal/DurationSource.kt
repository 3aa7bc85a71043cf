package com.zalmeza.android.fpjs_pro_internal

/** Counter samples for the cached values, read from [com.zalmeza.android.fpjs_pro.NoiseSource]. */
object DurationSource {
    object CounterSource {
        @JvmStatic
        fun nextValue(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()
    }
}
