package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider

/** Seed arguments passed to the dispatchers beside their fixed keys. */
object KeySource {
    object Values {
        @JvmStatic
        fun next(): Int = SeedProvider.next()
    }
}
