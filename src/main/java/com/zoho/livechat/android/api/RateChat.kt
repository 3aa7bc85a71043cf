/*
 * Sends the rating and the feedback for a conversation with a PUT. Once the server accepts them,
 * it copies both into the newest feedback card stored for chatId. request() runs on the
 * application scope and reports to the optional callback, and finally always ends with onComplete.
 * The rating is sent and stored exactly as it was given; no range is checked here.
 */
package com.zoho.livechat.android.api

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.buildRequestBody
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The visitor's rating (1 to 3) of an ended conversation, with an optional comment; the chat's
 * feedback card then shows it.
 */
class RateChat(
    private val conversationId: String?,
    private val chatId: String?,
    private val rating: Int,
    private val feedback: String?,
    private val callback: ApiResponseCallback<Unit>? = null
) {

    internal interface RateChatApiService {
        @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/rating")
        suspend fun rate(
            @Path("screen_name") screenName: String,
            @Path("conversation_id") conversationId: String,
            @Body requestBody: RequestBody
        ): Response<SalesIQRestResponse<Any>>
    }

    /** Runs in the background; callback hears onSuccess or onError, then onComplete. */
    fun request() {
        MobilistenCoroutine.applicationScope.launch {
            try {
                val screenName = LiveChatUtil.getScreenName()
                // This onError is still followed by onComplete, because returning from the launch
                // runs finally.
                if (screenName == null || conversationId == null) {
                    callback?.onError(chatId, -1, "No conversation to rate")
                    return@launch
                }
                val response = DataModule.getRetrofitInstance().create(RateChatApiService::class.java).rate(screenName, conversationId, buildRequestBody {
                    addProperty("rating", rating)
                    addProperty("feedback", feedback)
                    this
                })
                // Success needs both a 2xx status and no error object in the body.
                if (response.isSuccessful && response.body()?.error == null) {
                    val messages = MessagesLocalDataSource.getInstance()
                    // Only the last message of type Feedback is changed; if none is stored,
                    // nothing local is touched, but onSuccess still fires.
                    messages.getMessages(chatId).lastOrNull { it.messageType == Message.Type.Feedback }?.let { card ->
                        messages.update(chatId, card.id) {
                            // The card's other attachment fields are kept, and an empty Attachment
                            // is created when it has none; rating 3 is stored as the string "3",
                            // and comment is replaced by feedback, null included.
                            it.copy(attachment = (it.attachment ?: Message.Attachment()).copy(rating = rating.toString()), comment = feedback)
                        }
                    }
                    callback?.onSuccess(Unit)
                } else {
                    val error = response.toError(DataModule.getGson())
                    // The code and message parsed from the server's error win over the HTTP status
                    // and message.
                    callback?.onError(chatId, error?.code ?: response.code(), error?.message ?: response.message())
                }
            } catch (exception: Exception) {
                LiveChatUtil.log(exception)
                callback?.onError(chatId, -1, exception.message)
            } finally {
                callback?.onComplete()
            }
        }
    }
}
