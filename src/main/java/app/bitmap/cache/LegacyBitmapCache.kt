/*
 * Same bitmap cache contract as BitmapCache, except putBitmap takes no priority.
 */
package app.bitmap.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal interface LegacyBitmapCache {
    fun trimMemory(level: Int)

    fun getBitmap(key: MemoryCache.Key): Value?

    fun putBitmap(key: MemoryCache.Key, data: Bitmap, metadata: Map<String, Any?>)
}
