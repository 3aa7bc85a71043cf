/*
 * Turns each repository call into a backend path and runs the client call on the IO dispatcher,
 * returning the client's JSONObject answer. Most calls go through get or post, which prefix
 * resources/applicants/{id}/; id is read from the applicant record once and cached in applicantId,
 * and getApplicant also refreshes that cache. Stream and byte uploads are first copied to a temp
 * file, sent through uploadDocument and then deleted. Chip-data calls and getApplicantById use the
 * applicant id they are given instead of the cached one.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.core.domain.TokenRepository
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.FormData
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.features.data.model.common.RequestData
import com.ixrevan.sns.internal.features.data.model.common.remote.DocumentInfo
import com.ixrevan.sns.internal.features.data.model.common.remote.DocumentMeta
import com.ixrevan.sns.internal.features.data.model.common.remote.MrtdDataResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.SavingsSummaryKt
import com.ixrevan.sns.internal.features.data.model.common.remote.VerificationRequest
import com.ixrevan.sns.internal.features.data.utils.UploadUtils.ProgressListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.InputStream

/**
 * The applicant's data and documents on the verification backend, under
 * resources/applicants/{id}/..., where id is the applicant the access token belongs to. Results
 * are the backend's JSON answers.
 */
internal class ApplicantRepositoryImpl(private val client: SNSApiClient) : ApplicantRepository, ApplicantDocumentSource {

    @Volatile
    private var applicantId: String? = null

    /**
     * Runs a blocking client call on Dispatchers.IO so suspending callers don't block their own
     * thread; any exception from the block reaches the caller.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Returns the cached id, or fetches the applicant, reads its "id" with getString, which throws
     * if the key is missing, and caches it; only the first call makes a network request.
     */
    private suspend fun id(): String = applicantId ?: io { client.getApplicant() }.getString("id").also { applicantId = it }

    private suspend fun get(path: String): JSONObject {
        // The URL is built before io because id() suspends and io's block can't call suspend
        // functions; e.g. get("status") with id "a1" requests resources/applicants/a1/status.
        val url = "resources/applicants/${id()}/$path"
        return io { client.get(url) }
    }

    /**
     * The body map becomes a JSONObject; the default empty map sends {}, as the delete and reset
     * calls do.
     */
    private suspend fun post(path: String, body: Map<String, Any?> = emptyMap()): JSONObject {
        val url = "resources/applicants/${id()}/$path"
        return io { client.post(url, JSONObject(body)) }
    }

    // Documents

    /**
     * Uploads a document photo with X-Access-Token: idDocSetType is the step, country the issuing
     * country; the backend answers with the document's id and review state.
     */
    override suspend fun uploadDocument(
        idDocSetType: String, country: String, file: File, mimeType: String, side: IdentitySide?,
        metadata: Map<String, String>, documentType: DocumentType?, progressListener: ProgressListener?
    ): Any {
        // LinkedHashMap keeps the form fields in insertion order; idDocType and idDocSubType are
        // left out when documentType or side is null.
        val fields = LinkedHashMap<String, String>()
        fields["idDocSetType"] = idDocSetType
        fields["country"] = country
        documentType?.let { fields["idDocType"] = it.value }
        side?.let { fields["idDocSubType"] = it.value }
        // The metadata map is sent as a single JSON-string field; an empty map gives "{}".
        fields["metadata"] = JSONObject(metadata).toString()
        val path = "resources/applicants/${id()}/documents"
        // The file goes in the part named "content". Progress is reported once, as length of
        // length, and only after the upload returns without throwing.
        return io { client.upload(path, fields, "content", file, mimeType) }
            .also { progressListener?.onProgress(file.length(), file.length()) }
    }

    /**
     * Sends an empty country.
     */
    override suspend fun uploadFile(
        idDocSetType: String, file: File, mimeType: String, side: IdentitySide?, metadata: Map<String, String>,
        documentType: DocumentType?, progressListener: ProgressListener?
    ): Any = uploadDocument(idDocSetType, "", file, mimeType, side, metadata, documentType, progressListener)

    /**
     * Same upload without a progress listener.
     */
    override suspend fun uploadDocumentFile(
        idDocSetType: String, country: String, file: File, mimeType: String, side: IdentitySide?,
        metadata: Map<String, String>, documentType: DocumentType?
    ): Any = uploadDocument(idDocSetType, country, file, mimeType, side, metadata, documentType, null)

    override suspend fun uploadDocumentStream(
        idDocSetType: String, country: String, stream: InputStream, mimeType: String, side: IdentitySide?,
        metadata: Map<String, String>, documentType: DocumentType?
    ): Any {
        // Copies the stream into a temp file on IO; use closes the stream, and a partly written
        // file is deleted before the error is rethrown.
        val file = io {
            File.createTempFile("upload", null).also { target ->
                try {
                    stream.use { input -> target.outputStream().use { input.copyTo(it) } }
                } catch (e: Throwable) {
                    target.delete()
                    throw e
                }
            }
        }
        return try {
            uploadDocument(idDocSetType, country, file, mimeType, side, metadata, documentType, null)
        } finally {
            file.delete()
        }
    }

    override suspend fun uploadBytes(name: String, bytes: ByteArray): Any {
        // name becomes the idDocSetType; country is empty, the type is application/octet-stream,
        // and metadata is sent as "{}".
        val file = io { File.createTempFile("upload", null).apply { try { writeBytes(bytes) } catch (e: Throwable) { delete(); throw e } } }
        return try {
            uploadDocument(name, "", file, "application/octet-stream", null, emptyMap(), null, null)
        } finally {
            file.delete()
        }
    }

    override suspend fun fetchDocument(documentId: String): Any = get("documents/$documentId")

    /**
     * Makes the same request as fetchDocument.
     */
    override suspend fun fetchById(documentId: String): Any = get("documents/$documentId")

    override suspend fun fetchDocuments(): Any = get("documents")

    /**
     * Deletion is a POST to .../delete with an empty body; deleteItem below does the same.
     */
    override suspend fun deleteDocument(documentId: String): Any = post("documents/$documentId/delete")

    override suspend fun deleteItem(documentId: String): Any = post("documents/$documentId/delete")

    /**
     * e.g. index 2 posts {"index":2}.
     */
    override suspend fun updateDocumentIndex(documentId: String, index: Int): Any = post("documents/$documentId/index", mapOf("index" to index))

    /**
     * The right-hand pair of + wins, so idDocSetType replaces any key of that name in meta.fields.
     */
    override suspend fun submitDocumentMeta(idDocSetType: String, documentId: String, meta: DocumentMeta): Any =
        post("documents/$documentId/meta", meta.fields + ("idDocSetType" to idDocSetType))

    override suspend fun submitDocumentInfo(idDocSetType: String, documentId: String, info: DocumentInfo): Any =
        post("documents/$documentId/info", info.fields + ("idDocSetType" to idDocSetType))

    /**
     * Forwards unchanged to submitDocumentInfo.
     */
    override suspend fun submitStepData(idDocSetType: String, documentId: String, info: DocumentInfo): Any =
        submitDocumentInfo(idDocSetType, documentId, info)

    // Chip data

    /**
     * Sends the chip data read under identifier; the backend answers status 1 when it takes
     * them.
     */
    override suspend fun submitMrtdData(applicantId: String, token: String, path: String, identifier: String, data: String?): MrtdDataResponse {
        // A null data is sent as JSON null, so the key is still present.
        val body = JSONObject().put("identifier", identifier).put("data", data ?: JSONObject.NULL)
        // A blank path falls back to resources/applicants/{applicantId}/mrtd; any other path is
        // posted as given, without the applicant prefix.
        val answer = io { client.post(path.ifBlank { "resources/applicants/$applicantId/mrtd" }, body) }
        // optInt gives 0 when status is missing or not a number, which reads as not accepted.
        return MrtdDataResponse(answer.optInt("status"))
    }

    /**
     * JSONObject.put with a null message removes that key, so no message field is sent.
     */
    override suspend fun submitMrtdError(applicantId: String, token: String, identifier: String, error: MRTDError): Any =
        io { client.post("resources/applicants/$applicantId/mrtd/error", JSONObject().put("identifier", identifier).put("code", error.code).put("message", error.message)) }

    /**
     * The list is sent as a JSON array under items.
     */
    override suspend fun submitMrtdList(applicantId: String, token: String, identifier: String, list: List<*>): Any =
        io { client.post("resources/applicants/$applicantId/mrtd/list", JSONObject().put("identifier", identifier).put("items", JSONArray(list))) }

    // Applicant

    override suspend fun getApplicant(): Any = io { client.getApplicant() }.also { applicantId = it.getString("id") }

    /**
     * Uses the given id and leaves the cached applicantId unchanged.
     */
    override suspend fun getApplicantById(id: String): Any = io { client.get("resources/applicants/$id/one") }

    /**
     * Same as getApplicant, so it also refreshes the cached id.
     */
    override suspend fun fetchProfile(): Any = getApplicant()

    override suspend fun fetchConfig(): Any = get("config")

    override suspend fun fetchStatus(): Any = get("status")

    /**
     * e.g. index 0 requests steps/0.
     */
    override suspend fun getStep(index: Int): Any = get("steps/$index")

    override suspend fun loadPage(name: String, page: Int): Any = get("pages/$name/$page")

    /**
     * A cold flow: each collection fetches the applicant once, emits it and updates the cached id.
     */
    override fun observeApplicant(tokenRepository: TokenRepository): Flow<Any> = flow { emit(getApplicant()) }

    override suspend fun refreshToken(): Any = getApplicant()

    /**
     * Posts the request fields to status/pending.
     */
    override suspend fun submitVerification(request: VerificationRequest): Any = post("status/pending", request.fields)

    override suspend fun cancelRequest(requestId: String): Any = post("requests/$requestId/cancel")

    override suspend fun submitRequest(request: RequestData): Any = post("requests", request.fields)

    // Forms and fields

    override suspend fun submitForm(form: FormData): Any = post("forms", form.fields)

    /**
     * The list is sent as a JSON array under items.
     */
    override suspend fun submitItems(items: List<*>): Any = post("items", mapOf("items" to JSONArray(items)))

    /**
     * questionnaireId goes in the path; answers and attachments become JSON arrays in the body.
     */
    override suspend fun submitQuestionnaire(
        idDocSetType: String, questionnaireId: String, sectionId: String, answers: List<*>,
        stepId: String, language: String, attachments: List<*>
    ): Any = post(
        "questionnaires/$questionnaireId", mapOf(
            "idDocSetType" to idDocSetType, "sectionId" to sectionId, "answers" to JSONArray(answers),
            "stepId" to stepId, "language" to language, "attachments" to JSONArray(attachments)
        )
    )

    /**
     * path is relative to resources/applicants/{id}/.
     */
    override suspend fun postModel(path: String, model: SavingsSummaryKt): Any = post(path, model.fields)

    override suspend fun updateField(name: String, value: Int): Any = post("fields/$name", mapOf("value" to value))

    override suspend fun updateFieldValue(section: String, name: String, value: String): Any = post("fields/$section/$name", mapOf("value" to value))

    /**
     * Forwards to updateFieldValue, posting to fields/{section}/{name}.
     */
    override suspend fun submitFieldValue(section: String, name: String, value: String): Any = updateFieldValue(section, name, value)

    /**
     * Posts an empty body.
     */
    override suspend fun resetField(section: String, name: String): Any = post("fields/$section/$name/reset")

    override suspend fun updateFieldWithModel(name: String, model: SavingsSummaryKt): Any = post("fields/$name", model.fields)

    override suspend fun updateFieldWithRemote(name: String, request: VerificationRequest): Any = post("fields/$name", request.fields)
}
