/*
 * Makes the conversation REST calls through Retrofit and turns each response into a
 * SalesIQResponse. Each public method builds a JSON body where one is needed and hands the service
 * call to call(). call() is where HTTP status, the body's error field and thrown exceptions become
 * success or failure. The service is created from the shared Retrofit instance on every access.
 */
package com.zoho.livechat.android.modules.conversations.data.remote

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.data.remote.services.ConversationsApiService
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.salesiqembed.ktx.buildRequestBody
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

internal class ConversationsRemoteDataSource private constructor() {

    private val apiService: ConversationsApiService
        get() = DataModule.getRetrofitInstance().create(ConversationsApiService::class.java)

    suspend fun startConversation(screenName: String, body: JsonObject.() -> Unit): SalesIQResponse<ConversationResponse?> =
        call { apiService.startConversation(screenName, buildRequestBody { body(); this }) }

    suspend fun getConversation(screenName: String, conversationId: String): SalesIQResponse<ConversationResponse?> =
        call { apiService.getConversation(screenName, conversationId) }

    suspend fun leaveAsMissed(screenName: String, conversationId: String, body: JsonObject.() -> Unit): SalesIQResponse<LeaveMessageResponse?> =
        call { apiService.leaveAsMissed(screenName, conversationId, buildRequestBody { body(); this }) }

    suspend fun missConversation(screenName: String, conversationId: String, isCancelledCall: Boolean): SalesIQResponse<ConversationResponse?> =
        call { apiService.missConversation(screenName, conversationId, buildRequestBody { addProperty("is_cancelled_call", isCancelledCall); this }) }

    suspend fun joinConversation(screenName: String, conversationId: String, chatId: String, question: String?, questionTime: String?): SalesIQResponse<ConversationResponse?> =
        call { apiService.joinConversation(screenName, conversationId, buildRequestBody { addProperty("chat_id", chatId); addProperty("question", question); addProperty("question_time", questionTime); this }) }

    suspend fun mailTranscript(screenName: String, conversationId: String, email: String?): SalesIQResponse<Any?> =
        call { apiService.mailTranscript(screenName, conversationId, buildRequestBody { addProperty("email", email); this }) }

    private suspend fun <T> call(block: suspend () -> Response<SalesIQRestResponse<T>>): SalesIQResponse<T?> = try {
        val response = block()
        val body = response.body()
        // Success needs a 2xx status and no error in the body, so a 200 whose body carries an
        // error is a failure; a 2xx with no body succeeds with null data.
        if (response.isSuccessful && body?.error == null) {
            SalesIQResponse.success(body?.data, response.code(), body?.moreDataAvailable, body?.syncTime)
        } else {
            // The error parsed by toError is preferred; when it returns null, the HTTP status
            // message and code are used, so a 500 with an unparseable body fails with its status
            // message and 500.
            SalesIQResponse.failure(
                response.toError(DataModule.getGson()) ?: SalesIQResult.Error(response.message(), response.code()),
                response.code()
            )
        }
    } catch (exception: Throwable) {
        // Cancellation is rethrown so the coroutine stops; catching it would turn a cancelled
        // request into a failure result and let the caller carry on.
        if (exception is CancellationException) throw exception
        SalesIQResponse.failure(exception)
    }

    companion object {
        private val lazyInstance by lazy { ConversationsRemoteDataSource() }

        @JvmStatic
        fun getInstance(): ConversationsRemoteDataSource = lazyInstance
    }
}
