package app.bitmap.cache

import android.graphics.Bitmap

/** A cached bitmap with the metadata stored beside it. */
class Value(val bitmap: Bitmap, val metadata: Map<String, Any?>)
