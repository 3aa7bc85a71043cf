/*
 * Turns an image referenced by a content Uri into JPEG bytes of at most 5 MB. It decodes the full
 * bitmap, scales it down so its longer edge is 800 pixels, then compresses with decreasing quality
 * until the size fits.
 */
package app.core.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import kotlin.math.roundToInt

object ImageCompressor {
    @Throws(FileNotFoundException::class)
    fun compressImage(contentResolver: ContentResolver, uri: Uri): ByteArray {
        // A null stream or a failed decode both end in IllegalStateException.
        val original = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalStateException("Could not decode image.")

        val maxEdge = 800
        val sourceWidth = original.width.toFloat()
        val sourceHeight = original.height.toFloat()

        // Examples: 1600x1200 has ratio 1.333 and becomes 800x600. 600x1200 has ratio 0.5 and
        // becomes 400x800. A square 1000x1000 takes the else branch and becomes 800x800.
        val resized = if (sourceWidth > maxEdge || sourceHeight > maxEdge) {
            val ratio = sourceWidth / sourceHeight
            val targetWidth: Int
            val targetHeight: Int
            if (sourceWidth > sourceHeight) {
                targetWidth = maxEdge
                targetHeight = (maxEdge / ratio).roundToInt().coerceAtLeast(1)
            } else {
                targetHeight = maxEdge
                targetWidth = (maxEdge * ratio).roundToInt().coerceAtLeast(1)
            }
            Bitmap.createScaledBitmap(original, targetWidth, targetHeight, true)
        } else {
            original
        }

        // Recycling is skipped when no scaling happened, because resized is then the same bitmap
        // and is recycled once below.
        if (resized !== original) {
            original.recycle()
        }

        var quality = 75
        val maxBytes = 5 * 1024 * 1024
        val output = ByteArrayOutputStream()
        resized.compress(Bitmap.CompressFormat.JPEG, quality, output)
        var bytes = output.toByteArray()

        // Quality steps 75, 65, 55, 45, 35, giving at most four retries.
        while (bytes.size > maxBytes && quality > 35) {
            quality -= 10
            output.reset()
            resized.compress(Bitmap.CompressFormat.JPEG, quality, output)
            bytes = output.toByteArray()
        }
        resized.recycle()

        if (bytes.size > maxBytes) {
            throw IllegalArgumentException("Image must be 5 MB or smaller.")
        }

        return bytes
    }
}
