/*
 * Holds the outcome of an image request that produced a drawable, with its data source, cache keys
 * and cache-hit flags. Equality covers all seven constructor properties, so two results match only
 * when every one agrees.
 */
package app.image.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.request.ImageRequest

class DrawableResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isMemoryCached: Boolean,
    val isDiskCached: Boolean,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isMemoryCached == other.isMemoryCached &&
            isDiskCached == other.isDiskCached
    }

    /**
     * Each step multiplies the running value by 31 before adding the next hash, in the order
     * equals compares; null keys add 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isMemoryCached.hashCode()
        result = 31 * result + isDiskCached.hashCode()
        return result
    }
}
