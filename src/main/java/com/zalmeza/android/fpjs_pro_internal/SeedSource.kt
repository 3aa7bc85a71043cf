package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider

/** Seed arguments for the dispatchers, read from [SeedProvider]. */
object SeedSource {
    @JvmStatic
    fun current(): Int = SeedProvider.next()

    object Primary {
        @JvmStatic
        fun next(): Int = SeedProvider.next()
    }

    object Shared {
        /** Returns a seed derived from [salt]: [salt] xor the current seed. */
        @JvmStatic
        fun derive(salt: Int): Int = salt xor SeedProvider.next()
    }
}
