/*
 * Sends the visitor's unsent text and sid to the chat server with a PUT to the conversation's
 * typing endpoint. request() checks the conversation id and the screen name on the caller's
 * thread, and if either is missing it returns without launching anything. The call itself runs on
 * the application scope.
 */
package com.zoho.livechat.android.api

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.buildRequestBody
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Shows the operator what the visitor is typing (the text not sent yet) in a conversation.
 */
class PredictMessageStatus(
    private val conversationId: String?,
    private val text: String?,
    private val sid: String?,
    private val chatId: String?
) {

    internal interface PredictMessageApiService {
        @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/typing")
        suspend fun typing(
            @Path("screen_name") screenName: String,
            @Path("conversation_id") conversationId: String,
            @Body requestBody: RequestBody
        ): Response<SalesIQRestResponse<Any>>
    }

    /** Runs in the background; a failure is only logged. */
    fun request() {
        val id = conversationId ?: return
        val screenName = LiveChatUtil.getScreenName() ?: return
        MobilistenCoroutine.applicationScope.launch {
            // Only thrown exceptions are logged; a response with an error status is returned and
            // dropped without being read.
            runCatching {
                DataModule.getRetrofitInstance().create(PredictMessageApiService::class.java)
                    .typing(screenName, id, buildRequestBody { addProperty("text", text); addProperty("sid", sid); this })
            }.onFailure { LiveChatUtil.log(it) }
        }
    }
}
