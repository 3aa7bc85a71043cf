/*
 * Declares the Retrofit endpoints for support tickets: detail, status change, status and priority
 * lists, paged tickets and replies, replying, creating and file download. Each call is a suspend
 * function returning an envelope DTO, or a raw body for downloads. Multipart calls send text
 * fields as RequestBody parts with optional file parts, and two of them carry the @Authenticated
 * marker.
 */
package tickets.api

import app.network.Authenticated
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.tickets.remote.dto.TicketDetailEnvelopeDto
import com.lordavo.app.data.tickets.remote.dto.TicketPrioritiesEnvelopeDto
import com.lordavo.app.data.tickets.remote.dto.TicketRepliesEnvelopeDto
import com.lordavo.app.data.tickets.remote.dto.TicketReplyEnvelopeDto
import com.lordavo.app.data.tickets.remote.dto.TicketStatusDto
import com.lordavo.app.data.tickets.remote.dto.TicketsListEnvelopeDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface TicketApi {
    @GET("tickets/get-ticket/{id}")
    suspend fun getTicketDetail(@Path("id") id: Int): TicketDetailEnvelopeDto

    @POST("tickets/change_status")
    @Multipart
    @Authenticated
    suspend fun changeTicketStatus(
        @Part("ticket_id") ticketId: RequestBody,
        @Part("status_id") statusId: RequestBody,
    ): TicketDetailEnvelopeDto

    @GET("tickets/status")
    suspend fun listTicketStatuses(): ApiEnvelope<List<TicketStatusDto>>

    @GET("tickets/priority")
    suspend fun listTicketPriorities(): TicketPrioritiesEnvelopeDto

    /**
     * When statusId is null, Retrofit leaves the status_id query parameter out, so no status
     * filter is sent.
     */
    @GET("tickets")
    suspend fun listTickets(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("status_id") statusId: Int?,
    ): TicketsListEnvelopeDto

    /**
     * A null or empty files list sends only the ticket_id and message parts.
     */
    @POST("tickets/reply_store")
    @Multipart
    suspend fun replyToTicket(
        @Part("ticket_id") ticketId: RequestBody,
        @Part("message") message: RequestBody,
        @Part files: List<MultipartBody.Part>?,
    ): TicketReplyEnvelopeDto

    @Streaming
    @GET("tickets/download/{file}")
    suspend fun downloadTicketFile(@Path("file") encodedFileName: String): ResponseBody

    /**
     * The ticket is selected through the "id" query parameter and paged like listTickets.
     */
    @GET("tickets/reply")
    suspend fun listTicketReplies(
        @Query("id") ticketId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): TicketRepliesEnvelopeDto

    @POST("tickets/add")
    @Multipart
    @Authenticated
    suspend fun createTicket(
        @Part("subject") subject: RequestBody,
        @Part("message") message: RequestBody,
        @Part("priority") priority: RequestBody,
        @Part files: List<MultipartBody.Part>?,
    ): TicketDetailEnvelopeDto
}
