package app.cache.key

import coil.request.Options as CacheContext

/**
 * Produces a cache key for [data], or null when there is none.
 */
fun interface CacheKeyer<T : Any> {
    /**
     * FileCacheKey and UriCacheKey, shown here, never return null.
     */
    fun key(data: T, cacheContext: CacheContext): String?
}
