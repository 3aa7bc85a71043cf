/*
 * Opens the document camera screen for a result and turns its reply into one DocumentPickerResult
 * passed to onResult. registerResultListener must run before any reply can arrive, and
 * openCameraPicker navigates under the same REQUEST_CAMERA_PICKER key, so the reply is routed to
 * onFragmentResult, which unpacks the bundle and hands the result to deliverResult.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.os.Bundle
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.common.BundleHelper
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.data.model.common.RateSummaryItem
import com.ixrevan.sns.internal.features.domain.documents.CameraRequest
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.CameraPhotoDocumentFragment
import com.ixrevan.sns.internal.log.LogTags

/**
 * Launches the document camera and forwards its result.
 */
internal class CameraPickerCoordinator(
    fragment: BaseFragment,
    private val onResult: (DocumentPickerResult) -> Unit
) : OffsetHandler(fragment) {

    override fun registerResultListener() {
        // The listener is bound to viewLifecycleOwner, so it is removed when the host's view is
        // destroyed and has to be registered again for a new view.
        fragmentManager().setFragmentResultListener(REQUEST_CAMERA_PICKER, hostFragment().viewLifecycleOwner) { key, bundle -> onFragmentResult(key, bundle) }
    }

    /**
     * Opens the camera screen for the given request.
     */
    fun openCameraPicker(request: CameraRequest) {
        val camera = CameraPhotoDocumentFragment
        hostFragment().navigateTo(
            camera
                .newInstance(request)
                .forResult(REQUEST_CAMERA_PICKER),
            LogTags.getTag(camera)
        )
    }

    /**
     * Forwards a result to the caller.
     */
    fun deliverResult(result: DocumentPickerResult) {
        onResult(result)
    }

    private fun onFragmentResult(key: String, bundle: Bundle) {
        // Replies not marked OK end here, and onResult is not called.
        if (!BaseFragment.isResultOk(bundle)) return

        val camera = BundleHelper.getParcelableCompat(bundle, "DOCUMENT_RESULT", DocumentPickerResult::class.java, null)
        val batch = BundleHelper.getParcelableCompat(bundle, "DOCUMENT_RESULTS", RateSummaryItem::class.java, null)
        // A batch entry wins over the single result. If the RateSummaryItem has items, its first
        // one is delivered. If the batch is empty or missing, the DOCUMENT_RESULT parcel is used
        // instead. If that is also absent, nothing is delivered.
        val result = batch?.items?.firstOrNull() ?: camera ?: return
        deliverResult(result)
    }

    companion object {
        const val REQUEST_CAMERA_PICKER = "REQUEST_CAMERA_PICKER"
    }
    
}
