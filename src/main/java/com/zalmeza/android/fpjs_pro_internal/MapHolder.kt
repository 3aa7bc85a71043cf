package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.ConcurrentHashMap

object MapHolder {
    /**
     * Thread-safe map shared by all callers.
     **/
    @JvmField
    val cache = ConcurrentHashMap<String, Long>()

    /**
     * This returns the same live map, typed read-only. Later writes to cache show through.
     */
    fun getCache(): Map<String, Long> {
        return cache
    }
}
