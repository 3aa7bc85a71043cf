/*
 * Base for fragments where the user adds document images from the camera or the gallery, with
 * every outcome handed to the view model as an event. onCreate builds a PickerLauncher on the
 * activity's result registry. onViewCreated registers result listeners for the camera, preview,
 * rotation and instructions screens, each under the key used when handleEvent or openImageRotation
 * opens that screen. The view model's alertDialogs and warnings streams drive the permission
 * dialog and the warning sheet. The storage permission result either launches the gallery picker
 * or shows the prepared dialog.
 */
package com.ixrevan.sns.internal.features.presentation.common

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewFactory
import com.ixrevan.sns.core.presentation.base.BaseViewFragment
import com.ixrevan.sns.core.presentation.base.ViewModelContract
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.IdGenerator
import com.ixrevan.sns.internal.core.common.MimeTypes
import com.ixrevan.sns.internal.core.common.collectWith
import com.ixrevan.sns.internal.core.presentation.android.PickerLauncher
import com.ixrevan.sns.internal.core.presentation.common.DocumentSourceMenu
import com.ixrevan.sns.internal.features.data.model.common.DocumentResult
import com.ixrevan.sns.internal.features.data.model.common.PickedDocumentList
import com.ixrevan.sns.internal.features.domain.documents.DocumentEvents
import com.ixrevan.sns.internal.features.domain.documents.InstructionsResult
import com.ixrevan.sns.internal.features.domain.documents.PickedDocument
import com.ixrevan.sns.internal.features.domain.documents.ShowInstructionsEvent
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.PhotoDocumentCamera
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimplePreviewFragment
import com.ixrevan.sns.internal.features.presentation.utils.ActionCallbacks
import com.ixrevan.sns.internal.log.SnsLoggers
import com.ixrevan.sns.internal.log.logTag
import java.io.File

internal abstract class BasePhotoPickerFragment<V : ViewBinding, S : BaseViewFactory.ViewConfig.ViewState, VM : SavingsSingletons> :
    BaseViewFragment<V, S, VM>() {

    /**
     * Set in onCreate and null before that, so launchPicker does nothing if it is called earlier.
     * Its pending request id is saved with the instance state and restored after recreation.
     */
    protected var picker: PickerLauncher? = null

    /**
     * Subclasses may override this. The value sets the gallery MIME filter in onCreate and is also
     * sent with each ImagePicked event.
     */
    open fun getGalleryType(): String = resources.getString(R.string.sns_gallery_type)

    /**
     * Rebuilt each time alertDialogs emits and cleared in onDestroyView, so it is null while no
     * view exists.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Looks up the anchor by event.viewId inside this fragment's view. If the view is gone or the
     * id is not found, no menu is shown.
     */
    fun focusView(event: SavingsSingletons.ShowDocumentSourceMenu) {
        val view = view?.findViewById<View>(event.viewId) ?: return
        sourceSelector.showDocumentSourceMenu(view)
    }

    /**
     * Its menu entries call openCamera, which asks the view model, and openGallery, which launches
     * the picker directly.
     */
    private val sourceSelector = DocumentSourceMenu(this, ::openCamera, ::openGallery)

    /**
     * Events not handled here fall through to the base fragment.
     */
    override fun handleEvent(event: ViewModelContract.Event) {
        when (event) {
            is SavingsSingletons.ShowDocumentSourceMenu -> focusView(event)
            is ShowInstructionsEvent -> {
                // Uses instructionsRequestKey, so the instructions result returns to the listener
                // registered in onViewCreated.
                appListener?.openInstructions(instructionsRequestKey, event.introParams, event.payload)
            }
            is DocumentEvents.OpenPhotoPicker -> {
                // forResult ties the camera screen's result to the REQUEST_PHOTO_PICKER listener.
                // Every capture option is copied from event.request.
                navigateTo(
                    PhotoDocumentCamera.newInstance(
                        event.request.baseEvent,
                        event.request.document.type,
                        event.request.subType,
                        event.request.docDef,
                        event.request.docSetType,
                        event.request.count,
                        event.request.isCameraOnly,
                        event.request.disableExtraction,
                        event.request.imageId,
                    ).forResult(REQUEST_PHOTO_PICKER),
                    PhotoDocumentCamera.logTag,
                )
            }
            is SavingsSingletons.OpenPreview -> {
                // The preview result comes back through the REQUEST_PHOTO_VIEWER listener,
                // carrying a success flag and an optional payload.
                navigateTo(
                    SimplePreviewFragment.newInstance(event.document, idDocSetType).forResult(REQUEST_PHOTO_VIEWER),
                    "SNSSimpleDocumentViewerFragment",
                )
            }
            is SavingsSingletons.OpenGallery -> openGallery()
            else -> super.handleEvent(event)
        }
    }

    /**
     * Built from idDocSetType and the runtime class's simple name, giving one key per subclass and
     * document set type. The same string is used to open instructions and to listen for their
     * result.
     */
    val instructionsRequestKey: String
        get() = "instructions_request_key_${idDocSetType}_${this::class.simpleName}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pickerTag = logTag
        val registry = requireActivity().activityResultRegistry
        // The completion callback ignores its first argument and forwards only the URI.
        // documentType is fixed to TYPE_UNKNOWN.
        val launcher = PickerLauncher(
            registry = registry,
            logTag = pickerTag,
            mimeTypeImages = MimeTypes.of(getGalleryType()),
            onCompleted = { _, uri -> onImageSelected(uri) },
            documentType = "TYPE_UNKNOWN",
        )
        // After recreation, the request id written by onSaveInstanceState is handed to the new
        // launcher. If no id was saved, the launcher starts without one.
        if (savedInstanceState != null) {
            val id = savedInstanceState.getString(SAVED_PICKER_REQUEST_ID)
            if (id != null) launcher.restoreRequestId(id)
        }
        lifecycle.addObserver(launcher)
        picker = launcher
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog was built with this view's context, so it is dismissed and dropped together
        // with the view.
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a pending request id is saved. When there is none, nothing is written and onCreate
        // skips the restore.
        picker?.pendingRequestId()?.let { outState.putString(SAVED_PICKER_REQUEST_ID, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners sit on the activity's fragment manager with this fragment as lifecycle owner.
        // Each new view registers them again, which replaces the listener for the same key.
        requireActivity().supportFragmentManager.apply {
            setFragmentResultListener(REQUEST_PHOTO_PICKER, this@BasePhotoPickerFragment) { _, bundle ->
                @Suppress("DEPRECATION")
                val documentResult = bundle.getParcelable<DocumentResult>("DOCUMENT_RESULT")
                @Suppress("DEPRECATION")
                val documentResults = bundle.getParcelable<PickedDocumentList>("DOCUMENT_RESULTS")
                val resultCode = BaseFragment.getResultCode(bundle)
                viewModel.onEvent(SavingsSingletons.PhotoPickerResult(documentResult, documentResults, resultCode))
            }
            setFragmentResultListener(REQUEST_PHOTO_VIEWER, this@BasePhotoPickerFragment) { _, bundle ->
                @Suppress("DEPRECATION") val payload = bundle.getParcelable<Parcelable>("payload")
                viewModel.onEvent(SavingsSingletons.PhotoViewerResult(BaseFragment.isSuccess(bundle), payload))
            }
            setFragmentResultListener(REQUEST_IMAGE_ROTATION, this@BasePhotoPickerFragment) { _, bundle ->
                val rotation = bundle.getInt("rotation", 0)
                @Suppress("DEPRECATION")
                val file = bundle.getSerializable("file") as File? ?: return@setFragmentResultListener
                viewModel.onEvent(SavingsSingletons.ImageRotated(file, rotation))
            }
            setFragmentResultListener(instructionsRequestKey, this@BasePhotoPickerFragment) { _, bundle ->
                @Suppress("DEPRECATION")
                val resultData = bundle.getParcelable<InstructionsResult>("result_data")
                // A bundle without result_data sends no event.
                if (resultData != null) {
                    viewModel.onEvent(SavingsSingletons.InstructionsResultReceived(resultData))
                }
            }
        }

        // The dialog is only built here; it is shown when the storage permission is denied.
        viewModel.alertDialogs.collectWith(viewLifecycleOwner) { dialog ->
            alertDialog = SNSAlertDialogBuilder(requireContext())
                .setMessage(dialog?.message)
                .setPositiveButton(dialog?.positiveButton, null)
                .setNeutralButton(dialog?.neutralButton) { _, _ ->
                    IdGenerator.openSettings(requireActivity())
                }
                .create()
        }

        // Only Show warnings open a sheet, and none appears when getBottomSheetView returns null.
        // Closing the sheet sends that warning's own dismissEvent.
        viewModel.warnings.collectWith(viewLifecycleOwner) { warning ->
            if (warning is SavingsSingletons.Warning.Show) {
                getBottomSheetView()?.apply {
                    WarningBottomSheet(this) { viewModel.onEvent(warning.dismissEvent) }
                        .show(warning.title, warning.buttonText)
                }
            }
        }

        // Registered in onViewCreated, before the fragment starts. Every grant map goes to
        // handlePermissionResults.
        permissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            handlePermissionResults(grants)
        }
    }

    /**
     * Holds three click handlers, each of which first tracks the click. A document field without a
     * document passes its view id to onDeleteDocument. The delete button passes its index to
     * onItemDeleted. A field with a document opens image rotation.
     */
    val actionCallbacks: ActionCallbacks = ActionCallbacks(
        { viewId ->
            analyticsDelegate.trackClick(Control.DocumentField, mapOf("hasDocument" to false))
            onDeleteDocument(viewId)
        },
        { index ->
            analyticsDelegate.trackClick(Control.DeleteButton, mapOf("index" to index))
            onItemDeleted(index)
        },
        { document ->
            analyticsDelegate.trackClick(Control.DocumentField, mapOf("hasDocument" to true))
            this.openImageRotation(document = document)
        },
    )

    private var permissionsLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Only READ_EXTERNAL_STORAGE is checked. Granted launches the picker, and denied shows the
     * prepared dialog if one exists. A map without that key does nothing; for example,
     * {READ_EXTERNAL_STORAGE: false} shows the dialog.
     */
    private fun handlePermissionResults(grantResults: Map<String, Boolean>) {
        if (grantResults[Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
            launchPicker()
        } else if (grantResults[Manifest.permission.READ_EXTERNAL_STORAGE] == false) {
            alertDialog?.show()
        }
    }

    fun launchPicker() {
        val launcher = picker
        // The current time in milliseconds serves as the request id. If launch returns false, the
        // view model is told; if there is no picker, nothing happens.
        if (launcher != null && !launcher.launch(System.currentTimeMillis().toString())) {
            viewModel.onPickerLaunchFailed()
        }
    }

    fun onCloseRequested() {
        viewModel.onEvent(SavingsSingletons.Close)
    }

    private fun openCamera() {
        viewModel.onEvent(SavingsSingletons.OpenCamera)
    }

    private fun openGallery() {
        launchPicker()
    }

    /**
     * Subclasses may override this. By default the view id goes to the view model as
     * DocumentFieldClicked.
     */
    open fun onDeleteDocument(viewId: Int) {
        viewModel.onEvent(SavingsSingletons.DocumentFieldClicked(viewId))
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onItemDeleted(index: Int) {}

    fun onImageSelected(uri: Uri?) {
        // A null URI sends no event.
        if (uri == null) {
            return
        }
        try {
            // Passes the application context rather than the fragment's. requireContext throws
            // when the fragment is detached; that and any other exception are logged, not
            // rethrown.
            val context = requireContext().applicationContext
            viewModel.onEvent(SavingsSingletons.ImagePicked(context, getGalleryType(), uri))
        } catch (e: Exception) {
            SnsLoggers.e(logTag, e.message.orEmpty(), e)
        }
    }

    companion object {
        /**
         * These request keys are shared between the navigation calls and the listeners in
         * onViewCreated, so each screen's result reaches its matching handler.
         */
        private const val REQUEST_PHOTO_PICKER = "request_photo_picker"
        private const val REQUEST_IMAGE_ROTATION = "request_image_rotation"
        private const val REQUEST_PHOTO_VIEWER = "request_photo_viewer"

        /**
         * Bundle key that keeps the picker's pending request id across recreation.
         */
        private const val SAVED_PICKER_REQUEST_ID = "last_picker_request_id"
    }

    open fun openImageRotation(document: PickedDocument) {
        // A document without a file is ignored. The rotation result returns through the
        // REQUEST_IMAGE_ROTATION listener with the file and the angle.
        val file = document.file ?: return
        appListener?.showImageRotation(file, document.documentType, idDocSetType, REQUEST_IMAGE_ROTATION)
    }

    /**
     * Supplies the host for warning sheets; returning null suppresses them.
     */
    abstract fun getBottomSheetView(): SNSCommonBottomSheetView?
}
