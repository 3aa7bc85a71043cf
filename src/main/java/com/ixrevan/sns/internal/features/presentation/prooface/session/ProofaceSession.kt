/*
 * Builds an encrypted verification request from a selfie bitmap. The bitmap is JPEG-compressed,
 * and the request fields and collected metadata are serialized to JSON. Both the JSON bytes and
 * the image bytes are encrypted with ProofaceEncryptor, using values taken from a key derived from
 * the Base64 seed. The two encrypted blocks are framed with length prefixes, encrypted again by
 * the injected cipher with the same key as IV, Base64-encoded, and passed to
 * ProofaceResponseParser. Cancellation is checked between each expensive step.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.util.Size
import com.ixrevan.sns.internal.core.common.AppInfo
import com.ixrevan.sns.internal.core.common.IdGenerator
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceInput
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceRequest
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceRequestPayload
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceResponseParser
import com.ixrevan.sns.internal.features.data.network.prooface.ProofaceCipher
import com.ixrevan.sns.internal.features.data.network.prooface.ProofaceEncryptor
import com.ixrevan.sns.internal.features.presentation.prooface.utils.GatheringLogger
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.Json

internal class ProofaceSession(
    private val serializer: Json,
    private val cipher: ProofaceCipher,
    private val token: String,
    private var seed: String,
    private val errorReporter: ErrorReporter,
    private val metadataProvider: MetadataProvider,
) {

    companion object {
        /**
         * Shared formatter for the taken timestamp; Locale.US keeps digits and separators ASCII
         * whatever the device locale, and the time is rendered in the default time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    }

    /**
     * Built once per session from the OS release and the host app's package and version info, then
     * placed in every payload this session builds.
     */
    private val userAgent = "msdk2 / 1.41.2 (Android ${Build.VERSION.RELEASE}) - App ${AppInfo.packageName} ${AppInfo.versionName} / ${AppInfo.versionCode}"

    /**
     * Returns whatever ProofaceResponseParser.parse yields for the Base64 string produced by
     * encryptPayload, and throws CancellationException if the calling coroutine is cancelled
     * between steps.
     */
    suspend fun buildRequest(
        bitmap: Bitmap,
        previewSize: Size,
        sessionId: String,
        verificationData: ProofaceInput,
    ): ProofaceResponse? {
        // the first byte and the first eight bytes of the key parametrize the payload encryption
        val key = generateKey()
        val intKey = key[0]
        // Reads the first eight key bytes as one big-endian long, ByteBuffer's default order, so
        // the key must hold at least eight bytes or this throws.
        val longKey = ByteBuffer.wrap(key).getLong(0)
        val width = bitmap.width
        val height = bitmap.height

        val compressedImage = compressBitmap(bitmap)

        val input = ProofaceRequest(transactionId = sessionId)
        // Records when the request is built, not when the bitmap was captured.
        val timestamp = dateFormat.format(Calendar.getInstance().time)

        val metadata = metadataProvider.collect()
        val request = ProofaceRequestPayload(
            userAgent = userAgent,
            token = token,
            projectId = IdGenerator.generate(),
            previewSideRel = previewSize.width,
            previewTopRel = previewSize.height,
            makeUpState = "user",
            taken = timestamp,
            selfieWidth = width,
            selfieHeight = height,
            input = input,
            data = verificationData,
            metadata = metadata
        )
        val requestJsonBytes = serializer.encodeToString(ProofaceRequestPayload.serializer(), request).toByteArray()

        // Each ensureActive check stops work early once the coroutine is cancelled, so no further
        // encryption is spent on an abandoned request.
        coroutineContext.ensureActive()

        val encryptedParameters = ProofaceEncryptor.encrypt(requestJsonBytes, 0, requestJsonBytes.size, intKey, longKey)

        coroutineContext.ensureActive()

        val imageData = compressedImage.bytes
        val encryptedImageData = ProofaceEncryptor.encrypt(imageData, 0, imageData.size, intKey, longKey)

        coroutineContext.ensureActive()

        val returnedString = encryptPayload(encryptedParameters, encryptedImageData, key)

        coroutineContext.ensureActive()

        return ProofaceResponseParser.parse(returnedString)
    }

    /**
     * Frames both blocks as int length, params, int length, image, with big-endian ints; for
     * example, 100 param bytes and 2000 image bytes give a 2108-byte buffer, which the cipher
     * encrypts with the key as IV before Base64 encoding without line breaks.
     */
    private fun encryptPayload(encryptedParams: ByteArray, encryptedImage: ByteArray, iv: ByteArray): String {
        val payload = ByteBuffer
            .allocate(encryptedParams.size + encryptedImage.size + Int.SIZE_BYTES + Int.SIZE_BYTES)
            .run {
                // 1. encrypted json parameters length
                putInt(encryptedParams.size)
                // 2. encrypted json parameters data
                put(encryptedParams)
                // 3. encrypted jpeg image length
                putInt(encryptedImage.size)
                // 4. encrypted jpeg image data
                put(encryptedImage)
            }
            .array()

        val encryptedPayload = cipher.encrypt(payload, iv)
        val payloadBase64 = Base64.encodeToString(encryptedPayload, Base64.NO_WRAP)

        return payloadBase64
    }

    private fun compressBitmap(bitmap: Bitmap): FaceDetector.CompressedImage {
        val buffer = ByteArrayOutputStream()
        // Uses quality 92, and wraps the bytes together with the bitmap's own pixel width and
        // height.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, buffer)
        val arr = buffer.toByteArray()
        val image = FaceDetector.CompressedImage(bitmap.width, bitmap.height, arr)
        buffer.close()
        return image
    }

    /**
     * Derives the key from the first eight bytes of the Base64 seed; if decoding fails or the seed
     * is shorter than eight bytes, the error is logged and reported and a key from a random long
     * is used instead, so the request is still built.
     */
    private fun generateKey(): ByteArray {
        return try {
            val seedData = Base64.decode(seed, Base64.NO_WRAP)
            val keyLong = ByteBuffer.wrap(seedData).long
            ProofaceEncryptor.createKey(keyLong)
        } catch (e: Exception) {
            GatheringLogger.error(e.message ?: "", e)
            errorReporter.report(e)
            ProofaceEncryptor.createKey(SecureRandom().nextLong())
        }
    }


}
