package app.bitmap.cache

import android.graphics.Bitmap

/**
 * Shared cache contract. trimMemory receives an Android ComponentCallbacks2 trim level.
 */
internal interface BitmapCache {
    fun trimMemory(level: Int)

    fun getBitmap(key: SavingsSingletons): Value?

    fun putBitmap(key: SavingsSingletons, data: Bitmap, metadata: Map<String, Any?>, priority: Int)
}
