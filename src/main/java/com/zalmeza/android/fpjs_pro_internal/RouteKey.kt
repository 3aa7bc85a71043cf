package com.zalmeza.android.fpjs_pro_internal

/** Noise arguments for the location dispatchers, read from [com.zalmeza.android.fpjs_pro.SeedProvider]. */
object RouteKey {
    @JvmStatic
    fun value(): Int = com.zalmeza.android.fpjs_pro.SeedProvider.next()
}
