package app.nav.callbacks

import app.core.util.UiState
import app.kyc.model.KycDocumentUpload
import app.kyc.model.VerifyKycVerificationSnapshot

/**
 * The KYC status repository: the state of the identity and address documents, and their upload.
 */
interface ContentRepository {
    suspend fun loadContent(): UiState<VerifyKycVerificationSnapshot>

    /** Uploads one document; the result is the server's message, if it sent one. */
    suspend fun saveContent(upload: KycDocumentUpload): UiState<String?>
}
