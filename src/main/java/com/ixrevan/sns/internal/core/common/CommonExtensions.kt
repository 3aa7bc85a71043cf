package com.ixrevan.sns.internal.core.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import kotlin.properties.ReadOnlyProperty

/** A view of the fragment's layout, looked up on each read; null without a view. */
fun <T : View> viewById(id: Int): ReadOnlyProperty<Fragment, T?> =
    ReadOnlyProperty { fragment, _ -> fragment.view?.findViewById(id) }

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, type: Class<T>, default: T?): T? =
    BundleCompat.getParcelable(this, key, type) ?: default

/** The bundle helpers Java callers use. */
object BundleHelper {
    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, type: Class<T>, default: T?): T? =
        bundle.getParcelableCompat(key, type, default)
}

fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit = {}): Job =
    scope.launch { collect { action(it) } }

/** Like collectIn, but a new value cancels the action still running for the previous one. */
fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collectLatest { action(it) } }

/** Collects while the owner is started. */
fun <T> Flow<T>.collectWith(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } } }

/** A click listener that ignores clicks coming within 500 ms of the last one taken. */
fun View.setSafeOnClickListener(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500) {
            last = now
            action(it)
        }
    }
}

/** The MIME type of the file by its extension, or null. */
fun File.getMimeType(): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        ?: if (extension.equals("pdf", true)) "application/pdf" else null

/** The image scaled so that its longer side is at most maxSize, or null when it can't be read. */
fun File.decodeBitmap(maxSize: Int): Bitmap? = runCatching {
    val bitmap = BitmapDecoder.decode(this, maxSize, maxSize)
    val scale = maxSize.toFloat() / maxOf(bitmap.width, bitmap.height)
    if (scale >= 1f) bitmap
    else Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        .also { if (it !== bitmap) bitmap.recycle() }
}.getOrNull()

/** The page drawn on white, its longer side maxSize; null when the file can't be read. */
fun File.decodePdfBitmap(maxSize: Int, page: Int): Bitmap? = runCatching {
    val fd = ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_ONLY)
    (try { PdfRenderer(fd) } catch (e: Throwable) { fd.close(); throw e }).use { renderer ->
        renderer.openPage(page).use {
            val scale = maxSize.toFloat() / maxOf(it.width, it.height)
            val bitmap = Bitmap.createBitmap((it.width * scale).toInt().coerceAtLeast(1), (it.height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
    }
}.getOrNull()

object BitmapDecoder {
    /**
     * Decodes the file at the largest power-of-two reduction that stays above width x height;
     * throws IOException when it is no image.
     */
    @JvmStatic
    fun decode(file: File, width: Int, height: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw java.io.IOException("Not an image: $file")
    }
}

object MimeTypes {
    /** The types a gallery pick of the given kind accepts: one type, or a comma-separated list. */
    @JvmStatic
    fun of(galleryType: String): Array<String> =
        galleryType.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
}
