/*
 * Implements CurrencyApi's suspend methods as calls to TicketApi, each run on the injected
 * dispatcher and returning a UiState instead of throwing. Create, reply and status-change requests
 * are built here as multipart bodies of plain-text fields plus optional file parts. The remaining
 * methods pass this repository to a separate coroutine object and invoke it. Failures are caught
 * in each method and turned into UiState.Error through toUserMessage, using errorContext and a
 * fallback text specific to that method. The priority map is the only shared mutable state; a
 * mutex guards it and it is filled on the first successful load.
 */
package app.tickets.fetch

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.captureSupportTicket
import app.analytics.logInfo
import app.analytics.recordMetric
import app.auth.mapping.ApiEnvelopes
import app.auth.mapping.UserDtoAccessors
import app.core.util.UiState
import currencyapi.CurrencyApi
import app.holds.tickets.TicketDetail
import app.holds.tickets.TicketReply
import app.holds.tickets.TicketUploadPart
import app.network.UrlResolver
import app.network.toUserMessage
import app.session.UserSessionState
import Da.toStringMap
import Da.toTicketDetail
import Da.toTicketReplyDetail
import auth.api.ApiException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.serialization.json.Json
import tickets.api.TicketApi

class TicketsRepositoryImpl(
    internal val api: TicketApi,
    internal val errorReporter: UrlResolver,
    private val session: UserSessionState,
    internal val errorContext: Json,
    private val dispatcher: CoroutineDispatcher
) : CurrencyApi {

    /**
     * Makes fetchConfig calls run one at a time, so concurrent first calls wait for a single
     * request instead of each calling the API and writing priorityCache.
     */
    private val priorityMutex = Mutex()

    // Priorities are loaded once and then served from memory.
    private var priorityCache: LinkedHashMap<String, String>? = null

    /**
     * The delegate receives this repository so it can reach the internal api and error fields.
     */
    override suspend fun fetchAccount() = withContext(dispatcher) {
        StatusesFetchCoroutine(this@TicketsRepositoryImpl)()
    }

    /**
     * The whole response body is read into memory; a failure while reading the bytes also becomes
     * an Error.
     */
    override suspend fun fetchDeposit(fileName: String) = withContext(dispatcher) {
        try {
            UiState.Success(api.downloadTicketFile(fileName).bytes())
        } catch (e: Exception) {
            UiState.Error(e.toUserMessage(errorContext, "Unable to download file."), e)
        }
    }

    override suspend fun fetchTransfer(
        subject: String,
        message: String,
        priority: String,
        attachments: List<TicketUploadPart>?
    ): UiState<TicketDetail> = withContext(dispatcher) {
        try {
            // Null and empty attachments both yield null, so the request has no file parts; an
            // empty list maps to an empty list, which takeIf then drops.
            val fileParts = attachments?.let(::buildFileParts)?.takeIf { it.isNotEmpty() }
            val response = api.createTicket(
                subject = subject.toTextPart(),
                message = message.toTextPart(),
                priority = priority.toTextPart(),
                files = fileParts
            )
            val ticket = toTicketDetail(TicketDetails.unwrapTicketDetail(response))
            // Shared by the breadcrumb, metric and log. subject_len counts the trimmed subject, so
            // " Help " gives 4. A priority of " high " becomes HIGH, and a blank one becomes
            // unknown. The subject itself is sent untrimmed.
            val analyticsAttributes = mapOf(
                "ticket.id" to ticket.ticketId.toString(),
                "subject_len" to subject.trim().length.toString(),
                "priority" to priority.trim().uppercase().ifEmpty { "unknown" }
            )
            addBreadcrumb(
                category = "ticket",
                message = "ticket created",
                fields = analyticsAttributes
            )
            recordMetric(
                AnalyticsEvent.TICKET_CREATED,
                analyticsAttributes
            )
            logInfo(
                message = "ticket.created",
                fields = analyticsAttributes
            )
            // The email is passed only when the session holds a user; otherwise null is passed. If
            // any analytics call throws, the catch below returns an Error even though the ticket
            // was already created.
            captureSupportTicket(
                message = session.userState.value?.let { UserDtoAccessors.getEmail(it) },
                fields = mapOf(
                    "ticket.id" to ticket.ticketId.toString(),
                    "subject_len" to subject.trim().length.toString()
                )
            )
            UiState.Success(ticket)
        } catch (e: Exception) {
            UiState.Error(e.toUserMessage(errorContext, "Unable to create ticket."), e)
        }
    }

    override suspend fun fetchCoin(coinId: Int?) = withContext(dispatcher) {
        TicketsListCoroutine(this@TicketsRepositoryImpl, coinId)()
    }

    override suspend fun fetchHistory(
        ticketId: Int,
        message: String,
        attachments: List<TicketUploadPart>?
    ): UiState<TicketReply> = withContext(dispatcher) {
        try {
            val fileParts = attachments?.let(::buildFileParts)?.takeIf { it.isNotEmpty() }
            // Unlike fetchTransfer, the text is trimmed before it is sent.
            val sanitized = message.trim()
            val response = api.replyToTicket(
                ticketId = ticketId.toString().toTextPart(),
                message = sanitized.toTextPart(),
                files = fileParts
            )
            val payload = response.let { body ->
                TicketDetails.checkRequestSucceeded(body.status, body.message, body.errors)
                // Null data throws inside the try, so the catch turns it into an Error with the
                // send-reply fallback.
                body.data ?: throw ApiException(ApiEnvelopes.errorMessage(body.errors, body.message, "Missing data."))
            }
            UiState.Success(payload.toTicketReplyDetail())
        } catch (e: Exception) {
            UiState.Error(e.toUserMessage(errorContext, "Unable to send reply."), e)
        }
    }

    override suspend fun fetchOrder(ticketId: Int) = withContext(dispatcher) {
        TicketDetailCoroutine(this@TicketsRepositoryImpl, ticketId)()
    }

    /**
     * Maps the returned envelope the same way fetchTransfer does, but records no analytics.
     */
    override suspend fun fetchPage(ticketId: Int, statusId: Int): UiState<TicketDetail> = withContext(dispatcher) {
        try {
            val response = api.changeTicketStatus(
                ticketId = ticketId.toString().toTextPart(),
                statusId = statusId.toString().toTextPart()
            )
            UiState.Success(toTicketDetail(TicketDetails.unwrapTicketDetail(response)))
        } catch (e: Exception) {
            UiState.Error(e.toUserMessage(errorContext, "Unable to update ticket status."), e)
        }
    }

    override suspend fun fetchStatus(ticketId: Int) = withContext(dispatcher) {
        TicketRepliesCoroutine(this@TicketsRepositoryImpl, ticketId)()
    }

    override suspend fun fetchConfig(): UiState<LinkedHashMap<String, String>> = withContext(dispatcher) {
        priorityMutex.withLock {
            // A cached map is returned at once, while the lock is still held.
            priorityCache?.let { return@withLock UiState.Success(it) }
            try {
                val response = api.listTicketPriorities()
                val body = response.let { wrapper ->
                    TicketDetails.checkRequestSucceeded(wrapper.status, wrapper.message, wrapper.errors)
                    // Null data returns an Error with no cause and leaves the cache empty, so the
                    // next call retries the request.
                    wrapper.data ?: return@withLock UiState.Error(
                        ApiEnvelopes.errorMessage(wrapper.errors, wrapper.message, "Missing data"),
                        null
                    )
                }
                val priorities = toStringMap(body)
                // Only a successful conversion is cached; exceptions skip this line, so failures
                // are not remembered.
                priorityCache = priorities
                UiState.Success(priorities)
            } catch (e: Exception) {
                UiState.Error(e.toUserMessage(errorContext, "Unable to load ticket priorities."), e)
            }
        }
    }

    private fun buildFileParts(files: List<TicketUploadPart>): List<MultipartBody.Part> {
        return files.map { upload ->
            val mediaType = upload.mimeType.toMediaTypeOrNull() ?: OCTET_STREAM_TYPE
            val body = upload.bytes.toRequestBody(mediaType)
            // Every file is sent under the same form field name, files[], with the upload's own
            // file name.
            MultipartBody.Part.createFormData("files[]", upload.fileName, body)
        }
    }

    private fun String.toTextPart(): RequestBody {
        return toRequestBody(PLAIN_TEXT_TYPE)
    }

    companion object {
        /**
         * Used for every text field, so subjects, messages, priorities and ids are all sent as
         * UTF-8 text parts.
         */
        private val PLAIN_TEXT_TYPE = "text/plain; charset=utf-8".toMediaTypeOrNull()
        private val OCTET_STREAM_TYPE = "application/octet-stream".toMediaType()
    }
}
