package com.zalmeza.android.fpjs_pro_internal

import kotlin.random.Random

/** Source of the cached seeds some classes refresh from time to time. */
object IdentityHelper {
    object SeedSource {
        /** Returns a random int, from a generator seeded with [salt] and the current seed. */
        @JvmStatic
        fun randomInt(salt: Int): Int = Random(salt xor com.zalmeza.android.fpjs_pro.SeedProvider.next()).nextInt()
    }
}
