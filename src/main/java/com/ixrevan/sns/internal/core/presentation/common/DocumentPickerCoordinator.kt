/*
 * Chains the camera and gallery coordinators with a preview screen. Every pick goes to
 * openPhotoPreview, and only a confirmed preview reaches onResult. pendingRequest and
 * pendingResult are delegated to OffsetHandler.PendingValue under fixed keys and hold the open
 * request and the result under preview between steps. A Selected reply clears both and delivers
 * the result. A Cancelled reply drops the result and reopens the source from pendingRequest. Any
 * other reply clears both. registerResultListener must be called before REQUEST_PHOTO_VIEWER
 * replies can arrive.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.os.Bundle
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.common.BundleHelper
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.domain.ReceiptViewState
import com.ixrevan.sns.internal.features.domain.documents.CameraRequest
import com.ixrevan.sns.internal.features.domain.documents.DocumentResult
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.domain.documents.PhotoPreviewWithQuality
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimplePreviewFragment

/**
 * Routes camera and gallery picks through a photo preview before delivering them.
 */
internal class DocumentPickerCoordinator(
    fragment: BaseFragment,
    private val resultHandler: ReceiptViewState = ReceiptViewState(),
    private val onResult: (DocumentPickerResult) -> Unit
) : OffsetHandler(fragment) {

    private val cameraPicker = CameraPickerCoordinator(fragment) { openPhotoPreview(it) }
    private val galleryPicker = GalleryPickerCoordinator(fragment) { openPhotoPreview(it) }
    /**
     * Typed as Parcelable so it can hold either a CameraRequest or a GalleryRequest;
     * resumePendingRequest tells the two apart by type.
     */
    private var pendingRequest: Parcelable? by OffsetHandler.PendingValue("PENDING_DOCUMENT_PICKER_REQUEST", Parcelable::class.java)
    private var pendingResult: DocumentPickerResult? by OffsetHandler.PendingValue("PENDING_DOCUMENT_PICKER_RESULT", DocumentPickerResult::class.java)

    override fun registerResultListener() {
        fragmentManager().setFragmentResultListener(REQUEST_PHOTO_VIEWER, hostFragment().viewLifecycleOwner) { key, bundle ->
            onResultData(key, bundle)
        }
    }

    /**
     * Opens the camera picker for the request.
     */
    fun onCameraDocumentSelected(request: CameraRequest) {
        // Stored before launching so that a cancelled preview can reopen the same source.
        pendingRequest = request
        cameraPicker.openCameraPicker(request)
    }

    /**
     * Opens the gallery picker for the request.
     */
    fun onGalleryDocumentSelected(request: GalleryRequest) {
        pendingRequest = request
        galleryPicker.onDocumentSelected(request)
    }

    /**
     * Opens document preview so the user can confirm capture quality before delivery.
     */
    fun openPhotoPreview(result: DocumentPickerResult) {
        // Saved before navigating so the reply handler can find this result once the preview
        // returns.
        pendingResult = result
        hostFragment().navigateTo(
            SimplePreviewFragment.newInstance(
                PhotoPreviewWithQuality(
                    result.file,
                    PhotoPreviewWithQuality.QualityCheckResult.OK,
                    result.documentType,
                    null
                ),
                hostFragment().idDocSetType
            ).forResult(REQUEST_PHOTO_VIEWER),
            "SNSSimpleDocumentViewerFragment"
        )
    }

    /**
     * Stores quality metadata and delivers the result after preview flow finishes.
     */
    fun onQualitySelected(quality: Int?) {
        // Both pending values are cleared before delivery, so a repeated or late reply finds no
        // result and returns early.
        pendingRequest = null
        val pending = pendingResult ?: return
        pendingResult = null

        // Quality is recorded only when both the file and the quality are present, but the result
        // is delivered either way.
        if (pending.file != null && quality != null) resultHandler.setQuality(pending.file!!, quality)
        onResult(pending)
    }

    private fun onResultData(key: String, bundle: Bundle) {
        // A missing or unreadable result_data entry yields null and falls to the else branch,
        // which drops the pending state without delivering anything.
        when (val result = BundleHelper.getParcelableCompat(bundle, KEY_RESULT_DATA, DocumentResult::class.java, null)) {
            is DocumentResult.Selected -> onQualitySelected(result.item)
            is DocumentResult.Cancelled -> resumePendingRequest()
            else -> {
                pendingRequest = null
                pendingResult = null
            }
        }
    }

    private fun resumePendingRequest() {
        pendingResult = null
        // A camera request is reopened as a copy with isRetry set, and a gallery request is
        // reopened unchanged. With no pending request, nothing opens.
        when (val request = pendingRequest) {
            is GalleryRequest -> onGalleryDocumentSelected(request)
            is CameraRequest -> onCameraDocumentSelected(request.copy(isRetry = true))
        }
    }

    companion object {
        const val REQUEST_PHOTO_VIEWER = "REQUEST_PHOTO_VIEWER"
        const val KEY_RESULT_DATA = "result_data"
    }
}
