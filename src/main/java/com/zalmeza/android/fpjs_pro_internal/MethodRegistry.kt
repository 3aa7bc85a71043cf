package com.zalmeza.android.fpjs_pro_internal

/**
 * Reflective methods of the library's classes, registered under a cache id on first use.
 * Shares its cache with [MethodCache]; see there for the cache ids and the member kinds.
 */
object MethodRegistry {

    @JvmStatic
    fun lookup(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun cached(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)
}
