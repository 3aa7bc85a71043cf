/*
 * Returns one of seven values chosen by kind, with target cast to the type that kind expects. Most
 * branches are short: launching the buy form's resume coroutine, passing a datastore file or
 * serializer descriptors through other helpers, parsing Cache-Control from cached response
 * headers, or wrapping a string in Compose state. Kind 2 is an image decode. It reads the bounds
 * and EXIF data from peeked copies of a buffered source, then picks a bitmap config, a
 * power-of-two sample size and a density-based scale for the requested size. It decodes the full
 * stream once and redraws the bitmap to undo any EXIF flip or rotation.
 */
package app.buycrypto.screen

import K8.r_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.dataStoreFile
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import buycrypto.coroutines.OnBuyFormResumedCoroutine
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ExifData
import coil.decode.ExifInterfaceInputStream
import coil.decode.ExifOrientationPolicy
import coil.decode.ExifUtils
import coil.decode.ResourceMetadata
import coil.decode.SUPPORTED_EXIF_MIME_TYPES
import coil.network.CacheResponse
import coil.size.Scale
import coil.size.Size
import coil.util.toPx
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.compactArray
import okhttp3.CacheControl
import okio.buffer
import r0.l_2

/** No-argument supplier whose result is selected by [kind]. */
class MultiTaskSupplier(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val model = target as BuyCryptoViewModel
                model.viewModelScope.launch(block = OnBuyFormResumedCoroutine(model))
                // The launched job is not returned; callers get Unit.
                Unit
            }
            1 -> (target as l_2).a()
            2 -> {
                val options = BitmapFactory.Options()
                val decoder = target as BitmapFactoryDecoder
                val imageSource = decoder.source
                val safeSource = BitmapFactoryDecoder.ExceptionCatchingSource(imageSource.source())
                val bufferedSource = safeSource.buffer()

                // First pass: read only the bounds and the MIME type.
                options.inJustDecodeBounds = true
                // peek() reads from a copy of the buffer without consuming it, so the full decode
                // later still starts at the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // Read errors are recorded by the wrapping source rather than surfacing through
                // BitmapFactory, which only returns null, so they are rethrown here after each
                // pass.
                safeSource.exception?.let { throw it }
                options.inJustDecodeBounds = false

                // Read the EXIF orientation only where the policy allows it for this MIME type.
                val outMimeType = options.outMimeType
                val readExif = when (decoder.exifOrientationPolicy) {
                    ExifOrientationPolicy.IGNORE -> false
                    ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                        outMimeType != null && outMimeType in SUPPORTED_EXIF_MIME_TYPES
                    ExifOrientationPolicy.RESPECT_ALL -> true
                }
                val exifData = if (readExif) {
                    val exifInterface = ExifInterface(ExifInterfaceInputStream(bufferedSource.peek().inputStream()))
                    val orientation = exifInterface.getAttributeInt("Orientation", 1)
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones; 1, 3, 6 and 8 are
                    // pure rotations.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    ExifData(isFlipped, exifInterface.rotationDegrees)
                } else {
                    ExifData.NONE
                }
                safeSource.exception?.let { throw it }

                options.inMutable = false
                val decodeOptions = decoder.options
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha

                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                var config: Bitmap.Config? = decodeOptions.config
                // Undoing the orientation draws through a software Canvas, which cannot draw a
                // hardware bitmap, so a null or HARDWARE config becomes ARGB_8888 whenever the
                // image must be transformed.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 has no alpha channel, so it is used only for JPEG, which has none
                // either, and only when the caller allows it.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A wide-gamut RGBA_F16 source, as reported by the bounds pass, keeps that config
                // unless a hardware bitmap was asked for.
                options.inPreferredConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val metadata = imageSource.metadata
                val context = decodeOptions.context
                val size = decodeOptions.size
                // A resource decoded at original size is scaled by BitmapFactory from the
                // resource's density to the screen's, the way resources are normally loaded.
                if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // For a 90 or 270 degree rotation the stored width and height are swapped, so
                    // the target size is matched against the image as it will be shown.
                    val isSideways = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (isSideways) options.outHeight else options.outWidth
                    val srcHeight = if (isSideways) options.outWidth else options.outHeight
                    val scale = decodeOptions.scale
                    val dstWidth = if (size == Size.ORIGINAL) srcWidth else size.width.toPx(scale)
                    val dstHeight = if (size == Size.ORIGINAL) srcHeight else size.height.toPx(scale)

                    // Largest power-of-two subsampling that keeps the target size.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale) {
                        Scale.FILL -> min(widthSampleSize, heightSampleSize)
                        Scale.FIT -> max(widthSampleSize, heightSampleSize)
                    }
                    // A source smaller than the target yields 0 here, which has to become 1 for
                    // BitmapFactory.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    // Remaining scale factor, applied through inDensity/inTargetDensity.
                    val widthPercent = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightPercent = dstHeight / (srcHeight / sampleSize.toDouble())
                    var multiplier = when (scale) {
                        Scale.FILL -> max(widthPercent, heightPercent)
                        Scale.FIT -> min(widthPercent, heightPercent)
                    }
                    // With inexact sizes allowed the image is only ever shrunk, never enlarged.
                    if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val unscaled = multiplier == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity, so putting
                            // Int.MAX_VALUE on one side makes that ratio equal the multiplier with
                            // the least rounding loss; for 0.667 the target density becomes about
                            // two thirds of Int.MAX_VALUE.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // With unknown bounds the image is decoded at its stored size.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the buffered source after the only full read.
                val decodedBitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                safeSource.exception?.let { throw it }
                var bitmap = decodedBitmap ?: throw IllegalStateException(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.",
                )
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Undo the EXIF flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    // Rotating about the centre can move the bounds off the origin. For a 100x50
                    // image turned 90 degrees the mapped rect spans x 25..75 and y -25..75, so it
                    // is shifted by (-25, 25) to fill the new 50x100 bitmap.
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // Quarter turns swap the output dimensions; a flip or a 180 degree turn keeps
                    // them.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, ExifUtils.PAINT)
                    // The source bitmap is recycled once drawn and must not be used after this
                    // point.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The second flag is true when the result was subsampled or density-scaled,
                // meaning it was not decoded at full size.
                DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            3 -> {
                val file = (target as Context).dataStoreFile("firebaseSessions/sessionDataStore.data")
                r_2.b(file)
                file
            }
            4 -> {
                val typeSerializers =
                    (target as PluginGeneratedSerialDescriptor).generatedSerializer?.typeParametersSerializers()
                // Type-parameter descriptors come from the generated serializer; the safe calls
                // let a descriptor without one pass null into compactArray.
                typeSerializers?.map { it.descriptor }.compactArray()
            }
            // Parses the Cache-Control directives from the cached response's stored headers.
            5 -> CacheControl.parse((target as CacheResponse).responseHeaders)
            else -> mutableStateOf(target as String)
        }
}
