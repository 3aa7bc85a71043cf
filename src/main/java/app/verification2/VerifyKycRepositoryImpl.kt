/*
 * Loads the user's KYC documents from the remote API and merges them with the verification flags
 * of the cached session user into one snapshot for the verification screen, and sends documents as
 * multipart form uploads. Loading runs on the IO dispatcher, checks the response envelope, then
 * picks the newest identity and address documents and maps their free-text statuses to
 * VerificationStatus values. Address uploads build their text fields, send them once, and on a
 * matching error resend with a fixed set of fields. The only shared value is a text media type,
 * used for every form field part.
 */
package app.verification2

import app.auth.mapping.ApiEnvelopes
import app.auth.mapping.UserDtoAccessors
import app.core.util.UiState
import app.kyc.api.KycDocumentApi
import app.kyc.model.DocumentType2
import app.kyc.model.KycDocumentUpload
import app.kyc.model.VerificationStatus
import app.kyc.model.VerifyKycVerificationSnapshot
import app.nav.callbacks.ContentRepository
import app.network.toUserMessage
import app.session.UserSessionState
import auth.api.ApiException
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import com.lordavo.app.data.verifykyc.remote.dto.KycDocumentDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.serialization.json.Json

/**
 * errorReporter is the Json instance passed to toUserMessage when a load failure is turned into a
 * user-facing message.
 */
class VerifyKycRepositoryImpl(
    private val remoteDataSource: KycDocumentApi,
    private val localStore: UserSessionState,
    internal val errorReporter: Json,
    private val ioDispatcher: CoroutineDispatcher,
) : ContentRepository {

    private val textMediaType: MediaType = "text/plain; charset=utf-8".toMediaType()

    override suspend fun loadContent(): UiState<VerifyKycVerificationSnapshot> =
        withContext(ioDispatcher) {
            try {
                val response = remoteDataSource.fetchAllDocuments()
                ApiEnvelopes.checkSuccess(response)
                // A missing data list counts as no documents, so each section shows FORM unless
                // the session user's flags mark it verified.
                val documents = response.data ?: emptyList()
                UiState.Success(buildSnapshot(documents, localStore.userState.value))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                UiState.Error(e.toUserMessage(errorReporter, "Unable to load KYC documents."), e)
            }
        }

    /** Uploads one document; address documents go through the fallback path. */
    override suspend fun saveContent(upload: KycDocumentUpload): UiState<String?> =
        withContext(ioDispatcher) { uploadKycDocument(upload) }

    /**
     * Uploads with the regular form fields first. When the server answers with a
     * validation or internal error, retries once sending verification_type,
     * identity_type and identity_number unconditionally.
     */
    internal suspend fun uploadAddressWithFallbacks(
        upload: KycDocumentUpload,
        filePart: MultipartBody.Part,
    ): String? {
        val fields = buildFormFields(upload)
        return try {
            storeOnce(fields, filePart)
        } catch (e: Exception) {
            // Errors that do not match the fallback test reach the caller unchanged, and the retry
            // itself is not caught again.
            if (!e.isValidationOr500Fallback()) throw e
            // Unlike buildFormFields, the retry always sends all three keys; a null identityType
            // or identityNumber becomes an empty part, and only verification_type is trimmed.
            val retryFields = linkedMapOf(
                "verification_type" to upload.verificationType.trim().toRequestBody(textMediaType),
                "identity_type" to upload.identityType.orEmpty().toRequestBody(textMediaType),
                "identity_number" to (upload.identityNumber ?: "").toRequestBody(textMediaType),
            )
            storeOnce(retryFields, filePart)
        }
    }

    internal suspend fun storeOnce(
        fields: LinkedHashMap<String, RequestBody>,
        filePart: MultipartBody.Part,
    ): String? {
        val response = remoteDataSource.uploadDocument(fields, filePart)
        ApiEnvelopes.checkSuccess(response)
        // The nested data message wins over the envelope message, blank strings count as absent,
        // and null is returned when both are blank or missing.
        return response.data?.message?.takeIf { it.isNotBlank() }
            ?: response.message?.takeIf { it.isNotBlank() }
    }

    internal fun buildFormFields(
        upload: KycDocumentUpload,
    ): LinkedHashMap<String, RequestBody> = LinkedHashMap<String, RequestBody>().apply {
        put(
            "verification_type",
            upload.verificationType.trim().toRequestBody(textMediaType),
        )
        // Blank optional fields are left out entirely; an identityNumber of "  " trims to "" and
        // no identity_number part is added.
        val identityType = upload.identityType.orEmpty().trim()
        if (identityType.isNotEmpty()) {
            put("identity_type", identityType.toRequestBody(textMediaType))
        }
        val identityNumber = upload.identityNumber?.trim()
        if (!identityNumber.isNullOrEmpty()) {
            put("identity_number", identityNumber.toRequestBody(textMediaType))
        }
    }

    private fun buildSnapshot(
        documents: List<KycDocumentDto>,
        user: UserResponseDto?,
    ): VerifyKycVerificationSnapshot {
        // With no session user, all three verified flags are false, so the statuses come only from
        // the documents.
        val verification = user?.let(UserDtoAccessors::getVerification)
        val identityVerified = verification?.isIdentityVerified == true
        val addressVerified = verification?.isAddressVerified == true
        val tier2Verified = verification?.isSubVerified == true

        val identityDoc = findDocument("identity", documents)
        val addressDoc = findDocument("address", documents)

        // A verified flag on the user overrides any document status, even a rejected one.
        val identityStatus = when {
            identityVerified -> VerificationStatus.VERIFIED
            identityDoc != null -> mapStatus(identityDoc.status)
            else -> VerificationStatus.FORM
        }
        val identityParsed = when {
            // When identity is verified but no identity document exists, parseIdentity(null)
            // supplies the NATIONAL_ID default with empty number and file label.
            identityVerified || identityDoc != null -> parseIdentity(identityDoc)
            else -> ParsedIdentity(DocumentType2.NATIONAL_ID, "", "")
        }

        val addressStatus = when {
            addressVerified -> VerificationStatus.VERIFIED
            addressDoc != null -> mapStatus(addressDoc.status)
            else -> VerificationStatus.FORM
        }

        return VerifyKycVerificationSnapshot(
            identityStatus = identityStatus,
            addressStatus = addressStatus,
            tier2Status = if (tier2Verified) VerificationStatus.VERIFIED else VerificationStatus.FORM,
            identityType = identityParsed.type,
            identityNumber = identityParsed.number,
            identityFileName = identityParsed.fileLabel,
            addressFileName = addressDoc?.originalname ?: addressDoc?.filename ?: "",
        )
    }

    /**
     * Check order matters: "unverified" contains "verified", so it is tested first, and "pending"
     * beats everything; "not_verified" gives FORM, "Rejected" gives REJECTED, and null or unknown
     * text gives FORM.
     */
    private fun mapStatus(status: String?): VerificationStatus {
        val s = status?.lowercase().orEmpty()
        return when {
            s.contains("pending") -> VerificationStatus.PENDING
            s.contains("unverified") || s.contains("not ") || s.contains("not_") -> VerificationStatus.FORM
            s.contains("verified") || s.contains("approved") || s.contains("accepted") ->
                VerificationStatus.VERIFIED
            s.contains("rejected") || s.contains("declined") -> VerificationStatus.REJECTED
            else -> VerificationStatus.FORM
        }
    }

    /**
     * Matching is by substring on the lowercased verification type, so "proof_of_address" matches
     * "address"; among matches the highest id wins (null ids count as -1), and equal ids are
     * settled by the greater filename, so ids 3 and 7 give the document with id 7.
     */
    private fun findDocument(type: String, documents: List<KycDocumentDto>): KycDocumentDto? {
        val target = type.lowercase()
        return documents
            .filter { (it.verificationType.orEmpty().lowercase()) == target ||
                it.verificationType.orEmpty().lowercase().contains(target) }
            .maxWithOrNull(
                compareBy(
                    { it.id ?: -1 },
                    { it.filename.orEmpty() },
                ),
            )
    }

    private fun parseIdentity(dto: KycDocumentDto?): ParsedIdentity {
        if (dto == null) {
            return ParsedIdentity(DocumentType2.NATIONAL_ID, "", "")
        }
        return ParsedIdentity(
            type = DocumentType2.fromValue(dto.identityType),
            number = dto.identityNumber.orEmpty(),
            fileLabel = dto.originalname ?: dto.filename.orEmpty(),
        )
    }

    private data class ParsedIdentity(
        val type: DocumentType2,
        val number: String,
        val fileLabel: String,
    )

    /**
     * The message is lowercased and "500" may appear anywhere in it; an ApiException with any
     * non-blank message qualifies whatever its text.
     */
    private fun Exception.isValidationOr500Fallback(): Boolean {
        val message = message?.lowercase().orEmpty()
        return message.contains("validation") ||
            message.contains("identity_type") ||
            message.contains("identity_number") ||
            message.contains("500") ||
            message.contains("internal") ||
            (this is ApiException && message.isNotBlank())
    }

    /**
     * Example: " /tmp/My Photo!.JPEG " keeps the last path segment "My Photo!.JPEG", the extension
     * ".JPEG", and cleans the name to "My_Photo", giving "My_Photo.JPEG".
     */
    internal fun sanitizeFileName(fileName: String): String {
        val trimmed = fileName.trim()
        // Both slash styles are stripped; an input like "dir/" leaves an empty base, which becomes
        // "kyc_upload".
        val base = trimmed.substringAfterLast('/').substringAfterLast('\\').ifEmpty { "kyc_upload" }
        val dot = base.lastIndexOf('.')
        // A dot at index 0, as in ".env", or no dot at all means no extension, and the whole base
        // is cleaned as the name, so ".env" becomes "env".
        val extension = if (dot in 1 until base.length) {
            // The extension keeps only letters, digits and dots and is cut to 12 characters.
            base.substring(dot).replace(Regex("[^A-Za-z0-9.]"), "").take(12).let { ext ->
                when {
                    ext.isEmpty() -> ""
                    ext.startsWith('.') -> ext
                    else -> ".$ext"
                }
            }
        } else {
            ""
        }
        val nameWithoutExt = if (dot in 1 until base.length) base.substring(0, dot) else base
        val safeName = nameWithoutExt
            .replace(Regex("[^A-Za-z0-9._-]"), "_")
            .trim('_', '.')
            .ifEmpty { "kyc_document" }
        // The 120-character limit applies to name plus extension, so a long name can cut the
        // extension short.
        return "$safeName$extension".take(120)
    }
}
