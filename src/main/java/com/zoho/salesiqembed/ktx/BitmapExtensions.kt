/*
 * Converts bitmaps to and from Base64 and blurs them with RenderScript. Blurring needs the
 * application context from MobilistenInitProvider and yields null when that context or the input
 * bitmap is missing.
 */
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.ByteArrayOutputStream

@Suppress("DEPRECATION")
fun Bitmap?.applyBlur(radius: Int): Bitmap? {
    return MobilistenInitProvider.application()?.let { context ->
        renderScriptBlur(this, context, radius.toFloat())
    }
}

@Suppress("DEPRECATION")
private fun renderScriptBlur(bitmapIn: Bitmap?, context: Context, radius: Float): Bitmap? {
    if (bitmapIn == null) {
        return null
    }
    // The blur writes into a mutable ARGB_8888 copy, so the receiver bitmap keeps its pixels.
    val bitmapOut = bitmapIn.copy(Bitmap.Config.ARGB_8888, true)
    val rs = RenderScript.create(context)
    // RenderScript blur only accepts radii in the range 1..25
    val radiusActual = when {
        // For example, a radius of 0 becomes 1 and a radius of 40 becomes 25.
        radius < 1f -> 1f
        radius > 25f -> 25f
        else -> radius
    }
    // The input allocation is backed by the copy, and the output allocation has the same type. The
    // blurred pixels are then copied back into that same copy.
    val inAlloc = Allocation.createFromBitmap(rs, bitmapOut, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
    val outAlloc = Allocation.createTyped(rs, inAlloc.type)
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
        setInput(inAlloc)
        setRadius(radiusActual)
        forEach(outAlloc)
    }
    outAlloc.copyTo(bitmapOut)
    // The context and both allocations are released only after the result has been copied out.
    rs.destroy()
    inAlloc.destroy()
    outAlloc.destroy()
    return bitmapOut
}

fun Bitmap.toBase64Image(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): String {
    // The data-URI prefix is fixed, while the format defaults to PNG here but to JPEG in
    // toBase64String.
    return "data:image/png;base64," + toBase64String(format, quality)
}

fun Bitmap.toBase64String(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 100
): String {
    val baos = ByteArrayOutputStream()
    compress(format, quality, baos)
    val compressedImage = baos.toByteArray()
    // Base64.DEFAULT wraps long output with line breaks.
    return Base64.encodeToString(compressedImage, Base64.DEFAULT)
}

fun String.toBitmap(): Bitmap? {
    // The first attempt uses the standard alphabet, and runCatching turns a decoding exception
    // into null.
    var image: Bitmap? = runCatching {
        val imageAsBytes: ByteArray = Base64.decode(this, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }.getOrNull()
    // Null means either an exception or bytes that BitmapFactory could not decode. The URL-safe
    // retry is not guarded, so an undecodable string can throw here.
    if (image == null) {
        val imageAsBytes: ByteArray = Base64.decode(this, Base64.URL_SAFE)
        image = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }
    return image
}


/**
 * The output is always lossless PNG, since quality is ignored for that format.
 */
fun Bitmap.toByteArray(): ByteArray {
    val baos = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, baos)
    return baos.toByteArray()
}
