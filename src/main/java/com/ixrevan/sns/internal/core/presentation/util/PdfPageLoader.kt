package com.ixrevan.sns.internal.core.presentation.util

import android.graphics.Bitmap
import android.util.LruCache
import android.widget.ImageView
import com.ixrevan.sns.internal.core.common.decodePdfBitmap
import java.io.File

/** Recently decoded bitmaps, keyed by file and height, sized in KB. */
internal class BitmapCache(maxKb: Int) : LruCache<Pair<File, Int>, Bitmap>(maxKb) {
    override fun sizeOf(key: Pair<File, Int>, value: Bitmap): Int = value.byteCount / 1024
}

/** Draws pages of a PDF into views, each at most size pixels on its longer side. */
class PdfPageLoader {
    fun loadPage(view: ImageView?, file: File, size: Int, index: Int) {
        view?.setImageBitmap(file.decodePdfBitmap(size, index))
    }
}
