package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider

/** Seed arguments for the dispatchers, read from [SeedProvider]. */
object SeedSource {
    object Shared {
        /** Returns a seed derived from [salt]: [salt] xor the current seed. */
        @JvmStatic
        fun derive(salt: Int): Int = salt xor SeedProvider.next()
    }
}
