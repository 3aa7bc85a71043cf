package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider

/** Seed values for the opaque expressions; the callers' results do not depend on them. */
object RuntimeSeed {
    @JvmStatic
    fun value(): Int = SeedProvider.next()

    @JvmStatic
    fun get(): Int = SeedProvider.next()
}
