/*
 * Sends the transformer's callbacks back into the suspended compressVideoInBackground call. On
 * completion it resumes with the output file. On error it shows a toast and resumes with the
 * export exception as a failure.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import S3.Z_2
import S3.a0_2
import S3.h_2
import S3.p0_2
import S3.v0_2
import com.zoho.livechat.android.utils.MobilistenUtil
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CompressionListener(
    private val continuation: CancellableContinuation<Result<File>>,
    private val outputFile: File
) : v0_2.c_2 {
    override fun onCompleted(composition: h_2, exportResult: a0_2) {
        continuation.resume(Result.success(outputFile))
    }

    override fun onError(
        composition: h_2,
        exportResult: a0_2,
        exportException: Z_2
    ) {
        MobilistenUtil.showToast("Video compression failed")
        continuation.resume(Result.failure(exportException))
    }

    /**
     * Does not resume the continuation; only onCompleted and onError do that.
     */
    override fun onFallbackApplied(
        composition: h_2,
        originalTransformationRequest: p0_2,
        fallbackTransformationRequest: p0_2
    ) {
    }
}
