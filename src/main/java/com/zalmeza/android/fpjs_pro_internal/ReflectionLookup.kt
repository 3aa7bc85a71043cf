package com.zalmeza.android.fpjs_pro_internal

/**
 * Finds reflective methods of the library's classes and keeps them by cache id.
 * Shares its cache with [MethodCache]; see there for the cache ids and the member kinds.
 */
object ReflectionLookup {

    @JvmStatic
    fun cachedMethod(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun findMethod(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)
}
