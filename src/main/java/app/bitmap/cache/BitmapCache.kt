/*
 * Contract for caching bitmaps by Coil memory key, with metadata and a priority, trimmable by
 * memory level.
 */
package app.bitmap.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal interface BitmapCache {
    fun trimMemory(level: Int)

    fun getBitmap(key: MemoryCache.Key): Value?

    fun putBitmap(key: MemoryCache.Key, data: Bitmap, metadata: Map<String, Any?>, priority: Int)
}
