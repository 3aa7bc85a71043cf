/*
 * Drives the document step. produceStates supplies the screen texts, and onEvent moves the
 * applicant through four stages: camera or gallery, photos stored in documentRepository, a
 * preview, then either upload or retake. documentRepository holds the photos between the picker
 * result and the upload. It is cleared only after a fully successful upload or before a retake.
 * Upload failures go to throwError, and onHandleError starts the whole upload again.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewFactory
import com.ixrevan.sns.core.presentation.base.ViewModelContract
import com.ixrevan.sns.internal.core.common.CompletionResult
import com.ixrevan.sns.internal.core.common.IdGenerator
import com.ixrevan.sns.internal.core.common.getMimeType
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentResult
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.ErrorState
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.CaptureSettingsProvider
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.documents.CameraRequest
import com.ixrevan.sns.internal.features.domain.documents.DocumentEvents
import com.ixrevan.sns.internal.features.domain.documents.PhotoPreviewWithQuality
import com.ixrevan.sns.internal.features.domain.ekyc.EkycCaptureHelper
import com.ixrevan.sns.internal.features.domain.ekyc.EkycSessionStore
import com.ixrevan.sns.internal.features.presentation.common.SavingsSingletons
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.io.File

/**
 * The document step: the applicant shoots the document (documentType, e.g. PASSPORT) with the
 * camera, checks the photo in a preview, and the confirmed photo is uploaded for the step
 * idDocSetType. A declined preview opens the camera again.
 */
internal class DocumentCaptureViewModel @JvmOverloads constructor(
    private val idDocSetType: String,
    private val prefillCountry: String?,
    private val dataRepository: DynamicRepository,
    commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository,
    private val documentRepository: DocumentRepository,
    private val captureSettingsProvider: CaptureSettingsProvider,
    private val ekycCaptureHelper: EkycCaptureHelper,
    private val ekycSessionStore: EkycSessionStore,
    private val documentType: DocumentType = DocumentType.Passport
) : SavingsSingletons(commonRepository, dataRepository) {

    /**
     * Any of the three texts is null when content has no strings or the key is missing.
     */
    data class CaptureState(val title: String?, val subtitle: String?, val buttonText: String?) : BaseViewFactory.ViewConfig.ViewState

    /**
     * The string keys are built from the step type; for idDocSetType "IDENTITY" the title key is
     * "sns_step_IDENTITY_title". One state is emitted per content.
     */
    override fun produceStates(content: BaseViewFactory.Content) = flowOf(
        CaptureState(
            content.strings?.getString("sns_step_${idDocSetType}_title"),
            content.strings?.getString("sns_step_${idDocSetType}_subtitle"),
            content.strings?.getString("sns_action_takePhoto")
        )
    )

    /**
     * isCameraOnly is read from captureSettingsProvider on each call, so a retry uses the current
     * setting. isRetry is true only when the request comes from retake.
     */
    private fun cameraRequest(isRetry: Boolean) = CameraRequest(
        Document(documentType, null, prefillCountry), null, idDocSetType,
        isCameraOnly = captureSettingsProvider.isCameraOnly(), isRetry = isRetry
    )

    /**
     * OpenCamera and DocumentFieldClicked both open a first-attempt picker. Events not listed here
     * are ignored.
     */
    override fun onEvent(event: ViewModelContract.Event) {
        when (event) {
            is OpenCamera, is DocumentFieldClicked -> fireEvent(DocumentEvents.OpenPhotoPicker(cameraRequest(false)))
            is PhotoPickerResult -> onPhotoTaken(event)
            is PhotoViewerResult -> if (event.success) upload() else retake()
            is ImagePicked -> viewModelScope.launch {
                // If the picked URI cannot be resolved to a file path, the pick is dropped with no
                // message.
                val path = IdGenerator.resolvePath(event.uri, event.context) ?: return@launch
                // A gallery image is wrapped as a single RESULT_OK camera result with no side, so
                // it follows the same path as a camera shot.
                onPhotoTaken(PhotoPickerResult(DocumentResult(File(path), documentType.value, null), null, Activity.RESULT_OK))
            }
            is Close -> finish(CompletionResult.Cancelled)
            else -> Unit
        }
    }

    /**
     * Prefers the full list of results over the single one. For example, a camera with count 2
     * returns two items; both are stored and the last one, the back side, is previewed with the
     * quality fixed at OK.
     */
    private fun onPhotoTaken(event: PhotoPickerResult) {
        val photos = event.documentResults?.items ?: listOfNotNull(event.documentResult)
        // A cancelled result or an empty one returns early, leaving the stored photos and the
        // screen unchanged.
        if (event.resultCode != Activity.RESULT_OK || photos.isEmpty()) return
        // No clear happens here, so photos stored from an earlier result stay unless retake or a
        // successful upload has cleared them.
        photos.forEach { documentRepository.add(it) }
        val last = photos.last()
        fireEvent(OpenPreview(PhotoPreviewWithQuality(last.file, PhotoPreviewWithQuality.QualityCheckResult.OK, last.documentType, null)))
    }

    /**
     * Clearing first means the next upload sends only the photos from the new attempt.
     */
    private fun retake() {
        documentRepository.clear()
        fireEvent(DocumentEvents.OpenPhotoPicker(cameraRequest(true)))
    }

    /** Uploads the photos taken, front side first; any failure is offered for retry. */
    private fun upload() {
        // Photos are sent one by one, in stored order. Index 0 is sent as Front and every later
        // photo as Back, so three photos go as Front, Back, Back. A null country becomes an empty
        // string, an unknown MIME type becomes image/jpeg, and a photo without a type uses the
        // step's documentType.
        viewModelScope.launch {
            showProgress(true)
            try {
                documentRepository.documents.forEachIndexed { index, photo ->
                    applicantRepository.uploadDocument(
                        idDocSetType, prefillCountry.orEmpty(), photo.file, photo.file.getMimeType() ?: "image/jpeg",
                        if (index == 0) IdentitySide.Front else IdentitySide.Back, emptyMap(),
                        DocumentType(photo.documentType ?: documentType.value), null
                    )
                }
                // Photos are cleared only after every upload succeeds. After a failure they
                // remain, so a retry sends all of them again, including those already sent.
                documentRepository.clear()
                finish(CompletionResult.Success())
            } catch (e: Exception) {
                // The error is reported together with the step type.
                throwError(e, idDocSetType)
            } finally {
                // The progress indicator is hidden whether the upload succeeded or failed.
                showProgress(false)
            }
        }
    }

    /**
     * Any handled error restarts the whole upload of the stored photos.
     */
    override fun onHandleError(error: ErrorState) = upload()
}
