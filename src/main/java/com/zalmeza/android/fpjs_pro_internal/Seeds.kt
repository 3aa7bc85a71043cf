package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider

/**
 * Seed values for the opaque expressions; the callers' results do not depend on them.
 */
object Seeds {
    object Ops {
        /** Returns the current thread seed mixed with [key]. */
        @JvmStatic
        fun get(key: Int): Int = SeedProvider.next() xor key
    }
}
