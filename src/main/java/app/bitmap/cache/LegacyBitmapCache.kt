package app.bitmap.cache

import android.graphics.Bitmap

/**
 * Same contract as BitmapCache, except putBitmap takes no priority.
 */
internal interface LegacyBitmapCache {
    fun trimMemory(level: Int)

    fun getBitmap(key: SavingsSingletons): Value?

    fun putBitmap(key: SavingsSingletons, data: Bitmap, metadata: Map<String, Any?>)
}
