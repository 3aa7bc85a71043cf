package app.nav.callbacks

import app.kyc.model.KycDocumentUpload

/**
 * Both results are untyped Any?; the callers decide what they mean.
 */
interface ContentRepository {
    suspend fun loadContent(): Any?

    suspend fun saveContent(kycDocumentUpload: KycDocumentUpload): Any?
}
