package app.welviro.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the document at [uri] on the IO dispatcher and, if one was read, passes it to
 * [VerifyKycViewModel.setIdentityDocument]. [isUploading] is true while this runs.
 */
suspend fun PickedUriUploadJob(
    context: Context,
    uri: Uri,
    viewModel: VerifyKycViewModel,
    isUploading: MutableState<Boolean>,
) {
    isUploading.value = true
    try {
        // Reading runs off the main thread. A null result means nothing was read, and the setter
        // is skipped.
        val doc = withContext(Dispatchers.IO) { readGatePickedDocument(context, uri) }
        doc?.let { (bytes, name, contentType) ->
            viewModel.setIdentityDocument(fileName = name, mimeType = contentType, data = bytes)
        }
    } finally {
        // This runs even if reading throws or the coroutine is cancelled, so the flag never stays
        // stuck.
        isUploading.value = false
    }
}
