/*
 * Uploads one KYC document as a multipart part named "file" and turns the outcome into a UiState,
 * recording a breadcrumb, a metric and a log line on both success and failure. The normalized
 * verification type picks the route: "address" goes through uploadAddressWithFallbacks, and any
 * other type goes to storeOnce with fields from buildFormFields. Cancellation is rethrown so
 * coroutine cancellation still propagates.
 */
package app.verification2

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.core.util.UiState
import app.kyc.model.KycDocumentUpload
import app.network.toUserMessage
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun VerifyKycRepositoryImpl.uploadKycDocument(
    request: KycDocumentUpload
): UiState<String?> {
    // Normalized once, so " Address " matches the "address" branch. The same value labels
    // analytics, where an empty type is reported as "unknown".
    val verificationType = request.verificationType
        .trim()
        .lowercase(Locale.ROOT)
    // Any exception except cancellation from building the part or uploading becomes UiState.Error, so the caller gets
    // a state rather than a throw.
    return runCatching {
        // A blank or malformed MIME type such as "image" with no slash parses to null and falls
        // back to application/octet-stream.
        val mediaType = request.mimeType.toMediaTypeOrNull()
            ?: "application/octet-stream".toMediaType()
        val requestBody = request.fileBytes.toRequestBody(mediaType)
        // The file name passes through sanitizeFileName before it is placed in the part's
        // Content-Disposition header.
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = sanitizeFileName(request.fileName),
            body = requestBody,
        )

        if (verificationType == "address") {
            uploadAddressWithFallbacks(
                upload = request,
                filePart = part,
            )
        } else {
            // Non-address types, including an empty one, are sent in a single storeOnce call.
            storeOnce(
                fields = buildFormFields(request),
                filePart = part,
            )
        }
    }.fold(
        onSuccess = { value ->
            val attrs = mapOf("verification.type" to verificationType.ifEmpty { "unknown" })
            addBreadcrumb("kyc", "document uploaded", attrs)
            recordMetric(AnalyticsEvent.KYC_DOCUMENT_UPLOADED, attrs)
            logInfo("kyc.document.uploaded", attrs)
            UiState.Success(value)
        },
        onFailure = { error ->
            if (error is CancellationException) throw error
            val attrs = mapOf(
                "verification.type" to verificationType.ifEmpty { "unknown" },
                "exception.class" to describeException(error),
            )
            addBreadcrumb("kyc", "document upload failed", attrs)
            recordMetric(AnalyticsEvent.KYC_DOCUMENT_FAILED, attrs)
            logWarn("kyc.document.failed", attrs)
            UiState.Error(error.toUserMessage(errorMapper = errorReporter, fallback = "Upload failed."), error)
        },
    )
}
