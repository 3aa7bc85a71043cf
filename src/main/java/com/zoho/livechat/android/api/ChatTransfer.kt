/*
 * Asks the chat server to transfer conversationId to departmentId through a Retrofit POST built
 * from ChatTransferApiService, and reports how it went to the optional callback. request()
 * launches on the application scope and so returns at once. The screen name from LiveChatUtil and
 * the conversation id go in the URL path, and the department id goes in the JSON body. chatId is
 * only handed back through onError.
 */
package com.zoho.livechat.android.api

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.buildRequestBody
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Hands a bot's conversation over to an operator of the department.
 */
class ChatTransfer(
    private val conversationId: String?,
    private val departmentId: String?,
    private val chatId: String?,
    private val callback: ApiResponseCallback<Unit>?
) {

    internal interface ChatTransferApiService {
        @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/transfer")
        suspend fun transfer(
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
                // The early return sits inside try, so finally still calls onComplete after this
                // onError; -1 marks failures that have no HTTP status.
                if (screenName == null || conversationId == null) {
                    callback?.onError(chatId, -1, "No conversation to transfer")
                    return@launch
                }
                val response = DataModule.getRetrofitInstance().create(ChatTransferApiService::class.java)
                    .transfer(screenName, conversationId, buildRequestBody { addProperty("department_id", departmentId); this })
                // A 2xx status alone is not enough: a body that carries an error object also
                // counts as a failure.
                if (response.isSuccessful && response.body()?.error == null) {
                    callback?.onSuccess(Unit)
                } else {
                    val error = response.toError(DataModule.getGson())
                    // The code and message parsed from the error payload come first, and the HTTP
                    // ones are the fallback; a 403 with no parsable error gives 403 and the status
                    // message.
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
