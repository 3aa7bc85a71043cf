/*
 * Closes a conversation on the chat server with a PUT whose body is built empty. On success it
 * marks the matching local chat closed, stores it and broadcasts a refresh for it. request() looks
 * up the local chat first and uses its visitorid as the server conversation id, or the passed id
 * when no chat is found. Once the try block is entered, finally always ends the call with
 * onComplete on the optional callback.
 */
package com.zoho.livechat.android.api

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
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
 * Ends a conversation on the chat server (the visitor ends the chat, or hangs up a call that is
 * a conversation of its own); the chat kept on the device is closed too.
 */
class CloseChat {

    internal interface CloseChatApiService {
        @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/close")
        suspend fun close(
            @Path("screen_name") screenName: String,
            @Path("conversation_id") conversationId: String,
            @Body requestBody: RequestBody
        ): Response<SalesIQRestResponse<ConversationResponse>>
    }

    /**
     * Runs in the background; callback hears onSuccess (with conversationId) or onError, then
     * onComplete.
     */
    @JvmOverloads
    fun request(conversationId: String?, callback: ApiResponseCallback<String>? = null) {
        MobilistenCoroutine.applicationScope.launch {
            // Looked up outside the try so that onError below can report its chid; the lookup
            // result is nullable, and then onError gets a null chat id.
            val chat = LiveChatUtil.getChatWithAnyId(conversationId)
            try {
                val screenName = LiveChatUtil.getScreenName()
                // For a stored chat whose visitorid differs from the passed id, the URL uses
                // visitorid; with no stored chat the passed id is used as it is.
                val id = chat?.visitorid ?: conversationId
                if (screenName == null || id == null) {
                    callback?.onError(chat?.chid, -1, "No conversation to close")
                    return@launch
                }
                val response = DataModule.getRetrofitInstance().create(CloseChatApiService::class.java)
                    .close(screenName, id, buildRequestBody { this })
                if (response.isSuccessful && response.body()?.error == null) {
                    // The local copy changes only after the server has accepted the close; with no
                    // stored chat, only the callback hears of the result.
                    chat?.let {
                        it.status = SalesIQChat.STATUS_CLOSED
                        CursorUtility.syncConversation(it)
                        ConversationsHelper.sendRefreshBroadCast(it.chid)
                    }
                    // Hands back the id the caller passed, not the one that went into the URL.
                    callback?.onSuccess(conversationId)
                } else {
                    val error = response.toError(DataModule.getGson())
                    callback?.onError(chat?.chid, error?.code ?: response.code(), error?.message ?: response.message())
                }
            } catch (exception: Exception) {
                LiveChatUtil.log(exception)
                callback?.onError(chat?.chid, -1, exception.message)
            } finally {
                callback?.onComplete()
            }
        }
    }
}
