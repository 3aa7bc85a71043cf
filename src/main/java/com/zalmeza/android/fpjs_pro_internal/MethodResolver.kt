package com.zalmeza.android.fpjs_pro_internal

/**
 * Resolves and caches reflective methods of the library's classes by cache id.
 * Shares its cache with [MethodCache]; see there for the cache ids and the member kinds.
 */
object MethodResolver {

    @JvmStatic
    fun lookup(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun getCached(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)
}
