/*
 * Wraps the conversation message endpoints in suspend calls that return a SalesIQResponse rather
 * than throwing. Each public method builds its request, whether a JSON body, query values or
 * multipart parts, and passes a lambda to call. call runs the lambda, unpacks the
 * SalesIQRestResponse envelope, and turns HTTP errors, errors in the body and thrown exceptions
 * into failures; it rethrows only cancellation. One instance is shared through getInstance.
 */
package com.zoho.livechat.android.modules.messages.data.remote

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.remote.entities.MessageResponse
import com.zoho.livechat.android.modules.messages.data.remote.services.MessagesApiService
import com.zoho.salesiqembed.ktx.buildRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal class MessagesRemoteDataSource private constructor() {

    /**
     * create runs on every read, so each request uses whatever Retrofit instance DataModule holds
     * at that moment; nothing is cached here.
     */
    private val apiService: MessagesApiService
        get() = DataModule.getRetrofitInstance().create(MessagesApiService::class.java)

    suspend fun sendMessage(
        screenName: String,
        conversationId: String,
        clientMessageId: String,
        text: String?,
        type: String,
        respondedMessageId: String?
    ): SalesIQResponse<MessageResponse?> = call {
        apiService.sendMessage(screenName, conversationId, buildRequestBody {
            addProperty("client_message_id", clientMessageId)
            addProperty("text", text)
            addProperty("type", type)
            addProperty("responded_message_id", respondedMessageId)
            this
        })
    }

    suspend fun getMessages(screenName: String, conversationId: String, fromTime: Long?, toTime: Long?, limit: Int?): SalesIQResponse<List<MessageResponse>?> =
        call { apiService.getMessages(screenName, conversationId, fromTime, toTime, limit) }

    suspend fun uploadFile(screenName: String, conversationId: String, clientMessageId: String, type: String, file: File, fileName: String, mimeType: String?): SalesIQResponse<MessageResponse?> =
        call {
            // client_message_id and type go as plain-text parts, and the file goes as the part
            // named "file". When mimeType is null the file part is typed application/octet-stream,
            // e.g. uploading "a.bin" with no MIME type.
            val text = "text/plain".toMediaType()
            apiService.uploadFile(
                screenName, conversationId, clientMessageId.toRequestBody(text), type.toRequestBody(text),
                MultipartBody.Part.createFormData("file", fileName, file.asRequestBody((mimeType ?: "application/octet-stream").toMediaType()))
            )
        }

    suspend fun deleteMessage(screenName: String, conversationId: String, messageId: String): SalesIQResponse<Any?> =
        call { apiService.deleteMessage(screenName, conversationId, messageId) }

    /**
     * The call succeeds only when the HTTP status is 2xx and the body carries no error. A missing
     * body also passes, because body?.error is then null, so a 2xx reply with no body gives
     * success with null data. On failure, toError reads the error body with Gson; the HTTP message
     * and code are used when that gives null.
     */
    private suspend fun <T> call(block: suspend () -> Response<SalesIQRestResponse<T>>): SalesIQResponse<T?> = try {
        val response = block()
        val body = response.body()
        if (response.isSuccessful && body?.error == null) {
            SalesIQResponse.success(body?.data, response.code(), body?.moreDataAvailable, body?.syncTime)
        } else {
            SalesIQResponse.failure(
                response.toError(DataModule.getGson()) ?: SalesIQResult.Error(response.message(), response.code()),
                response.code()
            )
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        SalesIQResponse.failure(exception)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create a single instance.
         */
        private val lazyInstance by lazy { MessagesRemoteDataSource() }

        fun getInstance(): MessagesRemoteDataSource = lazyInstance
    }
}
