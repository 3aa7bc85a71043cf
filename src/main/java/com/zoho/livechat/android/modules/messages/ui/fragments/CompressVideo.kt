/*
 * Compresses a video into outputFile as a suspending call. It configures encoder settings and a
 * transformer builder, fixes the audio and video MIME types on the transformation request, builds
 * a media item and composition from the input URI, and then starts the export. The coroutine
 * resumes from a CompressionListener callback or from a failure thrown while starting. Cancelling
 * it hands the transformer to VideoCompressionCancelHandler.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import Q2.u_2
import Q2.w_2
import Q2.y_2
import S3.D0_2
import S3.P_2
import S3.p0_2
import S3.p_2
import S3.r_2
import S3.v0_2
import T2.H_2
import android.content.Context
import android.net.Uri
import java.io.File
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import w6.i_2
import z7.W_2

/**
 * Export errors come back as Result.failure instead of being thrown, and the caller stays
 * suspended until one of the resume paths runs.
 */
internal suspend fun compressVideoInBackground(
    context: Context,
    inputUri: Uri,
    outputFile: File
): Result<File> {
   return suspendCancellableCoroutine { continuation ->
        val compressionListener = CompressionListener(continuation, outputFile)

        val encoderSettingsBuilder = p_2.a_2(context)
        encoderSettingsBuilder.c = D0_2(2_000_000, 1, -1, -1, 1.0f, -1, -1, -1L, -1, -1, -1)
        val encoderSettings = p_2(encoderSettingsBuilder)

        val transformerBuilder = v0_2.a_2(context)
        val muxerFactory = transformerBuilder.m
        val videoMimeType = y_2.h("video/hevc")
        i_2.g(y_2.g(videoMimeType), "Not a video MIME type: %s", videoMimeType)
        transformerBuilder.c = videoMimeType
        val audioMimeType = y_2.h("audio/mp4a-latm")
        i_2.g(y_2.e(audioMimeType), "Not an audio MIME type: %s", audioMimeType)
        transformerBuilder.b = audioMimeType
        transformerBuilder.l = encoderSettings
        // The listener goes into field i, which the transformer constructor below receives, so its
        // callbacks are what resume the continuation.
        transformerBuilder.i.a(compressionListener)

        val currentRequest = transformerBuilder.d
        // Starts a new request with a = -1 when none is set, and otherwise rebuilds from the
        // existing request, so the MIME types set below are laid over any earlier settings.
        val requestBuilder = if (currentRequest == null) {
            p0_2.a_2().also { it.a = -1 }
        } else {
            currentRequest.a()
        }
        transformerBuilder.b?.let { requestBuilder.b(it) }
        transformerBuilder.c?.let { requestBuilder.c(it) }
        // Stores the rebuilt request back into d, because the support checks and the transformer
        // constructor both read it from there.
        transformerBuilder.d = requestBuilder.a()
        // Both requested sample MIME types must be supported for their track type
        transformerBuilder.d.b?.let { mimeType ->
            i_2.q(muxerFactory.a.a(y_2.d(mimeType)).contains(mimeType), "Unsupported sample MIME type %s", mimeType)
        }
        transformerBuilder.d.c?.let { mimeType ->
            i_2.q(muxerFactory.a.a(y_2.d(mimeType)).contains(mimeType), "Unsupported sample MIME type %s", mimeType)
        }
        val transformer = v0_2(
            transformerBuilder.a,
            transformerBuilder.d,
            transformerBuilder.e,
            transformerBuilder.f,
            transformerBuilder.g,
            transformerBuilder.h,
            transformerBuilder.i,
            transformerBuilder.j,
            transformerBuilder.k,
            transformerBuilder.l,
            transformerBuilder.m,
            transformerBuilder.n,
            transformerBuilder.o,
            transformerBuilder.p,
            transformerBuilder.q
        )

        val localConfiguration = if (inputUri != null) u_2.f_2(inputUri, null, null, Collections.emptyList(), W_2.e, -9223372036854775807L)
        else null

        val clippingProperties = u_2.c_2(u_2.b_2.a_2())
        val liveConfiguration = u_2.e_2(u_2.e_2.a_2())

        val mediaItem = u_2("", clippingProperties, localConfiguration, liveConfiguration, w_2.B, u_2.g_2.a)
        val compositionBuilder = r_2.a_2()
        compositionBuilder.a = mediaItem
        // With a local configuration, d is H_2.v applied to that configuration's e field; without
        // one, d takes the same long constant that is passed when the local configuration is
        // built.
        compositionBuilder.d = if (localConfiguration == null) -9223372036854775807L else H_2.v(localConfiguration.e)
        compositionBuilder.e = -Integer.MAX_VALUE
        compositionBuilder.f = P_2.c
        compositionBuilder.g = R2.p_2.a
        compositionBuilder.b = false
        val composition = r_2(compositionBuilder)
        // Starting can throw right away; the catch resumes the continuation with that exception so
        // the caller is not left suspended.
        try {
            transformer.g(composition, outputFile.absolutePath)
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }

        // Cancellation handling
        continuation.invokeOnCancellation(VideoCompressionCancelHandler(transformer))
    }
}
