package com.zalmeza.android.fpjs_pro_internal

/**
 * Cached reflective members (methods, fields and constructors) of the library's classes, by cache id.
 * Shares its cache with [MethodCache]; see there for the cache ids and the member kinds.
 */
object ReflectionCache {

    @JvmStatic
    fun lookup(id: Int): Any? = MethodCache.lookup(id)

    /** Same as [resolve]; used after a miss of [cached]. */
    @JvmStatic
    fun lookup(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)

    @JvmStatic
    fun cached(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun cachedMethod(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun find(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun get(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)

    @JvmStatic
    fun load(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)

    @JvmStatic
    fun loadMethod(index: Int, key: Char, offset: Int, resolveId: Int, name: String?, types: Array<out Class<*>?>?): Any =
        MethodCache.resolve(index, key, offset, resolveId, name, types)

    /** Returns the class at (index, key, offset) of the hidden class table. */
    @JvmStatic
    fun resolveClass(key: Char, index: Int, offset: Int): Class<*> = MethodCache.resolveClass(key, index, offset)
}
