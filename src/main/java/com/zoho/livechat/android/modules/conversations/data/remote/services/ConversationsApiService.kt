/*
 * Declares, for Retrofit, the visitor conversation endpoints under visitor/v2/{screen_name}. The
 * caller supplies the screen name and conversation id, which fill the path placeholders, and the
 * caller also builds the raw RequestBody. Each suspend method returns a Response wrapping
 * SalesIQRestResponse, so HTTP error statuses reach the caller as a Response to inspect rather
 * than as exceptions. A conversation is created by POST and read by GET. The endpoints for leaving
 * a message as missed (POST .../missed), marking it missed (PUT .../miss), joining it and mailing
 * its transcript all take a body, and the transcript reply has untyped data.
 */
package com.zoho.livechat.android.modules.conversations.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface ConversationsApiService {
    @POST("visitor/v2/{screen_name}/conversations")
    suspend fun startConversation(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<ConversationResponse>>

    @GET("visitor/v2/{screen_name}/conversations/{conversation_id}")
    suspend fun getConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String
    ): Response<SalesIQRestResponse<ConversationResponse>>

    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/missed")
    suspend fun leaveAsMissed(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<LeaveMessageResponse>>

    @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/miss")
    suspend fun missConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<ConversationResponse>>

    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/join")
    suspend fun joinConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<ConversationResponse>>

    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/transcript")
    suspend fun mailTranscript(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<Any>>
}
