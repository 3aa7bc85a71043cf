/*
 * Loads image files into ImageViews, keeping decoded bitmaps in a memory cache and tracking one
 * pending job per view. A new load for a view first cancels that view's previous job. It
 * then uses a cached bitmap of that file and height, or starts decoding and stores the result
 * once it is set on the view. clear cancels every tracked job, then empties both the map
 * and the cache.
 */
package com.ixrevan.sns.internal.core.presentation.util

import android.widget.ImageView
import com.ixrevan.sns.internal.core.common.BitmapDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class ImageLoader(private val scope: CoroutineScope) {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * maxMemory is in bytes, so this gives KB, and the cache gets a quarter of it; for example, a
     * 256 MB limit yields a 65536 KB cache.
     */
    private val maxCacheKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    private val bitmapCache = BitmapCache(maxCacheKb/4)
    private val jobs = ConcurrentHashMap<ImageView, Job>()

    fun load(view: ImageView?, file: File, width: Int, height: Int) {
        if (view == null) return

        jobs[view]?.cancel(null)
        val bitmap = bitmapCache[file to height]
        if (bitmap != null && !bitmap.isRecycled) {
            view.setImageBitmap(bitmap)
        } else {
            val job = scope.launch(dispatcher) {
                val bmp = BitmapDecoder.decode(file, width, height)
                withContext(Dispatchers.Main) {
                    view.setImageBitmap(bmp)
                    bitmapCache.put(file to height, bmp)
                }
                // Removing the entry once decoding finishes keeps finished work out of the map for
                // that view.
                jobs.remove(view, coroutineContext.job)
            }
            jobs[view] = job
        }
    }

    fun clear() {
        jobs.values.forEach { it.cancel(null) }
        jobs.clear()
        bitmapCache.evictAll()
    }
}
