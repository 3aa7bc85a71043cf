package com.zalmeza.android.fpjs_pro_internal

/** Seed samples for the cached counters, read from [com.zalmeza.android.fpjs_pro.SeedProvider]. */
object SampleSeed {
    object Source {
        @JvmStatic
        fun next(): Int = com.zalmeza.android.fpjs_pro.SeedProvider.next()
    }
}
