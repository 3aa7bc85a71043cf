package com.zalmeza.android.fpjs_pro_internal

/**
 * Loads reflective methods of the library's classes once and keeps them by cache id.
 * Shares its cache with [MethodCache]; see there for the cache ids and the member kinds.
 */
object StubManagerImpl {

    @JvmStatic
    fun getCachedMethod(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun loadMethod(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)
}
