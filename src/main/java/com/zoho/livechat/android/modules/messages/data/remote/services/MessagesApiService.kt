/*
 * Declares the Retrofit endpoints for one conversation's messages under
 * visitor/v2/{screen_name}/conversations/{conversation_id}: send, list, upload and delete. Each
 * returns the raw Response wrapping a SalesIQRestResponse, so the caller sees both the HTTP status
 * and the body.
 */
package com.zoho.livechat.android.modules.messages.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.messages.data.remote.entities.MessageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MessagesApiService {
    /**
     * The body is built by the caller; this interface only places it as the request body.
     */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<MessageResponse>>

    /**
     * Retrofit leaves out query parameters whose value is null, so calling with only the path
     * values requests the list with no time bounds or limit.
     */
    @GET("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun getMessages(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Query("from_time") fromTime: Long? = null,
        @Query("to_time") toTime: Long? = null,
        @Query("limit") limit: Int? = null
    ): Response<SalesIQRestResponse<List<MessageResponse>>>

    /** Sends a file as a message of the conversation: the file's bytes with its message's id and type. */
    @Multipart
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/attachments")
    suspend fun uploadFile(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Part("client_message_id") clientMessageId: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<SalesIQRestResponse<MessageResponse>>

    /**
     * message_id here is whatever id the caller passes; the repository passes the message's server
     * id, not its uniqueID.
     */
    @DELETE("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_id}")
    suspend fun deleteMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_id") messageId: String
    ): Response<SalesIQRestResponse<Any>>
}
