package com.ixrevan.sns.internal.features.presentation.common

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.BaseViewFactory
import com.ixrevan.sns.core.presentation.base.ViewModelContract
import com.ixrevan.sns.internal.features.data.model.common.DocumentResult
import com.ixrevan.sns.internal.features.data.model.common.PickedDocumentList
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.documents.InstructionsResult
import com.ixrevan.sns.internal.features.domain.documents.PhotoPreviewWithQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the view models of screens that take document photos: the events between such a
 * screen and its view model, the permission dialog and the warnings it shows.
 */
abstract class SavingsSingletons(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository
) : BaseViewFactory(commonRepository, dynamicRepository) {

    // From the view model to the screen
    data class ShowDocumentSourceMenu(val viewId: Int) : ViewModelContract.Event
    data class OpenPreview(val document: PhotoPreviewWithQuality) : ViewModelContract.Event
    data object OpenGallery : ViewModelContract.Event

    // From the screen to the view model
    data class PhotoPickerResult(val documentResult: DocumentResult?, val documentResults: PickedDocumentList?, val resultCode: Int) : ViewModelContract.Event
    data class PhotoViewerResult(val success: Boolean, val payload: Parcelable?) : ViewModelContract.Event
    data class ImageRotated(val file: java.io.File, val rotation: Int) : ViewModelContract.Event
    data class InstructionsResultReceived(val result: InstructionsResult) : ViewModelContract.Event
    data class DocumentFieldClicked(val viewId: Int) : ViewModelContract.Event
    data class ImagePicked(val context: Context, val galleryType: String, val uri: Uri) : ViewModelContract.Event
    data object Close : ViewModelContract.Event
    data object OpenCamera : ViewModelContract.Event

    /** The dialog shown when the storage permission is denied. */
    data class AlertDialog(val message: CharSequence?, val positiveButton: CharSequence?, val neutralButton: CharSequence?)

    sealed class Warning {
        data class Show(val title: CharSequence?, val buttonText: CharSequence?, val dismissEvent: ViewModelContract.Event) : Warning()
    }

    protected val alertDialogState = MutableStateFlow<AlertDialog?>(null)
    val alertDialogs: StateFlow<AlertDialog?> = alertDialogState

    protected val warningEvents = MutableSharedFlow<Warning>(extraBufferCapacity = 1)
    val warnings: Flow<Warning> = warningEvents

    /** Handles what the applicant did on the screen. */
    abstract fun onEvent(event: ViewModelContract.Event)

    /** The system picker could not be opened. */
    open fun onPickerLaunchFailed() {}
}
