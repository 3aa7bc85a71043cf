/*
 * Reopens conversationId on the chat server with a PUT that carries the new question and its
 * message id, then puts the chat stored under chatId back into waiting status. request() runs on
 * the application scope, and the callback is optional. Once the coroutine starts, finally ends
 * every outcome with onComplete.
 */
package com.zoho.livechat.android.api

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.buildRequestBody
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Opens an ended or missed conversation again with the visitor's new question; the chat kept on
 * the device waits for an operator again.
 */
class ReOpen(
    private val question: String?,
    private val conversationId: String?,
    private val questionId: String?,
    private val chatId: String?,
    private val callback: ApiResponseCallback<Unit>?
) {

    internal interface ReOpenApiService {
        @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/reopen")
        suspend fun reopen(
            @Path("screen_name") screenName: String,
            @Path("conversation_id") conversationId: String,
            @Body requestBody: RequestBody
        ): Response<SalesIQRestResponse<ConversationResponse>>
    }

    /** Runs in the background; callback hears onSuccess or onError, then onComplete. */
    fun request() {
        MobilistenCoroutine.applicationScope.launch {
            try {
                val screenName = LiveChatUtil.getScreenName()
                // A missing screen name or conversation id fails with code -1 before any request
                // is sent; finally still calls onComplete.
                if (screenName == null || conversationId == null) {
                    callback?.onError(chatId, -1, "No conversation to reopen")
                    return@launch
                }
                val response = DataModule.getRetrofitInstance().create(ReOpenApiService::class.java).reopen(screenName, conversationId, buildRequestBody {
                    addProperty("question", question)
                    addProperty("question_message_id", questionId)
                    this
                })
                if (response.isSuccessful && response.body()?.error == null) {
                    // Only the local status is changed and stored, and no refresh broadcast is
                    // sent here; a chatId with no stored chat skips this step.
                    LiveChatUtil.getChat(chatId)?.let {
                        it.status = SalesIQChat.STATUS_WAITING
                        CursorUtility.syncConversation(it)
                    }
                    callback?.onSuccess(Unit)
                } else {
                    val error = response.toError(DataModule.getGson())
                    // Falls back to the HTTP code and message when the error body gives none, for
                    // example 500 with its status text.
                    callback?.onError(chatId, error?.code ?: response.code(), error?.message ?: response.message())
                }
            } catch (exception: Exception) {
                LiveChatUtil.log(exception)
                // Any exception thrown in the request or while reading its result is logged and
                // reported with code -1.
                callback?.onError(chatId, -1, exception.message)
            } finally {
                callback?.onComplete()
            }
        }
    }
}
