/*
 * Opens the system document picker for a GalleryRequest and turns the chosen URI into a
 * DocumentPickerResult with a local File. onDocumentSelected saves the request and goes through
 * GalleryPermissionHandler, whose grant callback launches the picker with the request's MIME
 * types. Any picker reply clears the saved request. The path is then resolved in a coroutine on
 * scope(), and the result goes to onUriSelected. registerResultListener must run first, because
 * launchPicker does nothing while the launcher is null.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.analytics.Analytics
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.IdGenerator
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import kotlinx.coroutines.launch
import java.io.File

/**
 * Starts system pickers and converts selected URIs to document picker results.
 */
internal class GalleryPickerCoordinator(
    fragment: BaseFragment,
    private val onUriSelected: (DocumentPickerResult) -> Unit
) : OffsetHandler(fragment) {

    private var galleryLauncher: ActivityResultLauncher<Array<String>>? = null
    private val permissionHandler = GalleryPermissionHandler(fragment) {
        onPermissionGranted()
    }
    /**
     * Read by both onPermissionGranted and onActivityResult; a reply that arrives with no pending
     * request is ignored.
     */
    private var pendingRequest: GalleryRequest? by OffsetHandler.PendingValue("PENDING_GALLERY_REQUEST", GalleryRequest::class.java)

    override fun registerResultListener() {
        galleryLauncher = resultRegistry().register(
            GALLERY_PICKER,
            ActivityResultContracts.OpenDocument()
        ) { onActivityResult(it) }
    }

    override fun unregisterLauncher() {
        galleryLauncher?.unregister()
        galleryLauncher = null
    }

    /**
     * Requests storage permission and opens system picker for the saved request.
     */
    fun onDocumentSelected(request: GalleryRequest) {
        pendingRequest = request
        permissionHandler.requestPermission()
    }

    private fun launchPicker(request: GalleryRequest) {
        val mimeTypes = request.mimeTypes
        // The image screen is chosen only when every MIME type contains "image". For example,
        // ["image/jpeg", "application/pdf"] selects SystemDocumentPicker, and an empty list counts
        // as all images.
        val screen = if (mimeTypes.all { it.contains("image") }) Screen.SystemImagePicker else Screen.SystemDocumentPicker
        // launch returns Unit, so the elvis return fires only when the launcher is null, which
        // also skips the analytics event.
        galleryLauncher?.launch(mimeTypes) ?: return
        Analytics.newEvent().screen(screen, request.documentType.value).shown().withDefaults().build().send()
    }

    private fun onPermissionGranted() {
        pendingRequest?.let { launchPicker(it) }
    }

    private fun onActivityResult(uri: Uri?) {
        val request = pendingRequest ?: return
        // Cleared before the null check, so a pick that returns a null uri also drops the request.
        pendingRequest = null
        uri ?: return

        scope().launch {
            createPickerResult(context(), uri, request.idDocType)?.let(onUriSelected)
        }
    }

    /**
     * Resolves a picked URI to a local file result, or null when no path can be found.
     */
    suspend fun createPickerResult(
        context: Context,
        uri: Uri,
        idDocType: String,
        subType: String? = null
    ): DocumentPickerResult? {
        val scheme = uri.scheme
        // The scheme match is case-sensitive. "file" URIs use their encoded path directly, while
        // any other scheme, including "FILE" or no scheme at all, is resolved through
        // IdGenerator.resolvePath.
        val path = if (scheme != null && scheme.equals("file", ignoreCase = false)) {
            uri.encodedPath
        } else {
            IdGenerator.resolvePath(uri, context)
        }
        // A null or empty path returns null, so onUriSelected is not called.
        val filePath = path?.takeIf { it.isNotEmpty() } ?: return null
        val file = File(filePath.replace("file://", "", ignoreCase = false))
        return DocumentPickerResult(file, file, idDocType, subType, null, metadata = null)
    }

    companion object {
        private const val GALLERY_PICKER = "GALLERY_PICKER"
    }
}
