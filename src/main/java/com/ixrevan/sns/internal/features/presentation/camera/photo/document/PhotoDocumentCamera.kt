/*
 * Camera screen for documents. newInstance stores the type, count and step type in the arguments.
 * onViewCreated shows the StandInCamera preview and wires the button to shoot. Each shot writes a
 * photo to a new cache file and appends its DocumentResult to taken. Once taken reaches count, the
 * results go into resultData and the screen finishes with success.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.databinding.SnsScreenBinding
import com.ixrevan.sns.internal.core.common.FinishRequest
import com.ixrevan.sns.internal.core.common.setSafeOnClickListener
import com.ixrevan.sns.internal.features.data.model.common.DocumentDefinition
import com.ixrevan.sns.internal.features.data.model.common.DocumentResult
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.PickedDocumentList
import com.ixrevan.sns.internal.features.domain.documents.CameraRequest
import com.ixrevan.standin.StandInCamera
import java.io.File
import java.util.UUID

/** The document camera under the name its pickers use. */
typealias CameraPhotoDocumentFragment = PhotoDocumentCamera

/**
 * The document camera: shows the camera's picture and shoots count photos of the document, one a
 * tap; the last tap ends the screen with the photos (DOCUMENT_RESULT, and all of them in
 * DOCUMENT_RESULTS).
 */
class PhotoDocumentCamera : BaseFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
     */
    private var binding: SnsScreenBinding? = null
    /**
     * Photos taken so far, kept only in this field and not written to saved state. Their order
     * decides the sides: the first is Front, the rest are Back.
     */
    private val taken = ArrayList<DocumentResult>()

    private val documentType get() = requireArguments().getString(ARGS_TYPE)
    /**
     * Defaults to 1 when the argument is absent.
     */
    private val count get() = requireArguments().getInt(ARGS_COUNT, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SnsScreenBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = checkNotNull(binding)
        binding.snsTitle.text = documentType
        binding.snsPhoto.setImageBitmap(StandInCamera.preview())
        binding.snsSecondaryButton.visibility = View.GONE
        binding.snsPrimaryButton.text = getString(com.ixrevan.sns.R.string.sns_action_takePhoto)
        binding.snsPrimaryButton.setSafeOnClickListener { shoot() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun shoot() {
        // A random UUID in the name keeps each shot from overwriting an earlier file in the cache
        // directory.
        val file = File(requireContext().cacheDir, "document_${UUID.randomUUID()}.jpg")
        StandInCamera.takePicture(file)
        // The side comes from position alone: with count 2, the first tap gives Front and the
        // second gives Back and ends the screen.
        val side = if (taken.isEmpty()) IdentitySide.Front else IdentitySide.Back
        taken.add(DocumentResult(file, documentType, side.value))
        // Because the check is >=, a count of 0 or below still ends the screen after the first
        // photo.
        if (taken.size >= count) {
            // DOCUMENT_RESULT holds only the last photo. DOCUMENT_RESULTS holds a toList copy of
            // all photos, in shot order.
            resultData.putParcelable("DOCUMENT_RESULT", taken.last())
            resultData.putParcelable("DOCUMENT_RESULTS", PickedDocumentList(taken.toList()))
            finish(FinishRequest.Success())
        }
    }

    companion object {
        private const val ARGS_TYPE = "ARGS_TYPE"
        private const val ARGS_COUNT = "ARGS_COUNT"

        /**
         * Only type, count and docSetType are written into the arguments; the other parameters are
         * not stored.
         */
        fun newInstance(
            baseEvent: String?,
            type: DocumentType,
            subType: String?,
            docDef: DocumentDefinition?,
            docSetType: String?,
            count: Int,
            isCameraOnly: Boolean,
            disableExtraction: Boolean,
            imageId: String?,
        ): BaseFragment = PhotoDocumentCamera().apply {
            arguments = Bundle().apply {
                putString(ARGS_TYPE, type.value)
                putInt(ARGS_COUNT, count)
                putString(ARGS_ID_DOC_SET_TYPE, docSetType)
            }
        }

        /**
         * Unpacks a CameraRequest into the positional overload above.
         */
        fun newInstance(request: CameraRequest): BaseFragment = newInstance(
            request.baseEvent, request.document.type, request.subType, request.docDef, request.docSetType,
            request.count, request.isCameraOnly, request.disableExtraction, request.imageId
        )
    }
}
