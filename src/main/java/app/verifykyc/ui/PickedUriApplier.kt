/*
 * Loads a picked document on the IO dispatcher and hands it to the view model as the identity or
 * address document, depending on mode. A busy flag stays raised while this runs.
 */
package app.verifykyc.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PickedUriApplier(
    private val context: Context,
    private val uri: Uri,
    private val mode: KycDocumentMode,
    private val viewModel: VerifyKycViewModel,
    private val busyState: MutableState<Boolean>,
) {
    suspend fun apply() {
        busyState.value = true
        try {
            // When the read returns null, the method returns early. The finally block still clears
            // the busy flag, as it also does if reading throws.
            val doc = withContext(Dispatchers.IO) { KycDocumentReader(context, uri).read() } ?: return
            val (bytes, name, mime) = doc

            when (mode) {
                KycDocumentMode.IDENTITY -> viewModel.setIdentityDocument(name, mime, bytes)
                KycDocumentMode.ADDRESS -> viewModel.setAddressDocument(name, mime, bytes)
                KycDocumentMode.NONE -> {}
            }
        } finally {
            busyState.value = false
        }
    }
}
