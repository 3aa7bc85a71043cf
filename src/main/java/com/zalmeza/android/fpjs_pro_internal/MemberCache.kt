package com.zalmeza.android.fpjs_pro_internal

/**
 * Reflective members (methods and fields) of the library's classes, by cache id.
 * Shares its cache with [MethodCache]; see there for the cache ids and the member kinds.
 */
object MemberCache {

    @JvmStatic
    fun get(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)
}
