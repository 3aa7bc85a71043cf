package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.core.presentation.base.ViewModelContract
import com.ixrevan.sns.internal.core.common.SerialParcelable
import com.ixrevan.sns.internal.core.common.serialCreator
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentDefinition
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IntroParams
import android.os.Parcelable
import java.io.File

/**
 * Asks the document camera for photos of document: count pictures for the step docSetType;
 * isRetry marks a request opened again after its preview was declined.
 */
data class CameraRequest(
    val document: Document,
    val subType: String?,
    val docSetType: String?,
    val count: Int = 1,
    val baseEvent: String? = null,
    val docDef: DocumentDefinition? = null,
    val isCameraOnly: Boolean = true,
    val disableExtraction: Boolean = false,
    val imageId: String? = null,
    val isRetry: Boolean = false
) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<CameraRequest>()
    }
}

/** Asks the system picker for a file of one of mimeTypes for the document. */
class GalleryRequest(
    val mimeTypes: Array<String>,
    val documentType: DocumentType,
    val idDocType: String
) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<GalleryRequest>()
    }
}

/** How a preview ended: the photo taken (with its quality, if rated) or declined. */
sealed class DocumentResult : SerialParcelable() {
    data class Selected(val item: Int?) : DocumentResult()

    data object Cancelled : DocumentResult() {
        private fun readResolve(): Any = Cancelled
    }

    companion object {
        @JvmField val CREATOR = serialCreator<DocumentResult>()
    }
}

/** A photo to preview and how its quality check came out. */
data class PhotoPreviewWithQuality(
    val file: File?,
    val qualityCheck: QualityCheckResult,
    val documentType: String?,
    val quality: Int?
) : SerialParcelable() {
    enum class QualityCheckResult { OK, BLOCKING }

    companion object {
        @JvmField val CREATOR = serialCreator<PhotoPreviewWithQuality>()
    }
}

/** What the applicant did on an instructions screen. */
data class InstructionsResult(val accepted: Boolean) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<InstructionsResult>()
    }
}

/** A picked document as a document field shows it. */
data class PickedDocument(val file: File?, val documentType: String?)

object DocumentEvents {
    /** Opens the document camera for the request. */
    data class OpenPhotoPicker(val request: CameraRequest) : ViewModelContract.Event
}

/** Shows the step's instructions. */
data class ShowInstructionsEvent(val introParams: IntroParams, val payload: Parcelable?) : ViewModelContract.Event
