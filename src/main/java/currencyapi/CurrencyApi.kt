package currencyapi

import app.core.util.UiState
import app.holds.tickets.TicketDetail
import app.holds.tickets.TicketRepliesBundle
import app.holds.tickets.TicketReply
import app.holds.tickets.TicketStatus
import app.holds.tickets.TicketUploadPart
import app.holds.tickets.TicketsPage

/**
 * The support tickets repository. Every call suspends and reports a failure as UiState.Error.
 */
interface CurrencyApi {

    /** The ticket statuses. */
    suspend fun fetchAccount(): UiState<List<TicketStatus>>

    /** The bytes of an attached file. */
    suspend fun fetchDeposit(fileName: String): UiState<ByteArray>

    /** Opens a ticket. */
    suspend fun fetchTransfer(
        subject: String,
        message: String,
        priority: String,
        attachments: List<TicketUploadPart>?,
    ): UiState<TicketDetail>

    /** The first page of tickets, optionally of one status. */
    suspend fun fetchCoin(coinId: Int?): UiState<TicketsPage>

    /** Replies to a ticket. */
    suspend fun fetchHistory(
        ticketId: Int,
        message: String,
        attachments: List<TicketUploadPart>?,
    ): UiState<TicketReply>

    /** One ticket. */
    suspend fun fetchOrder(ticketId: Int): UiState<TicketDetail>

    /** Changes a ticket's status. */
    suspend fun fetchPage(
        ticketId: Int,
        statusId: Int,
    ): UiState<TicketDetail>

    /** A ticket's replies. */
    suspend fun fetchStatus(ticketId: Int): UiState<TicketRepliesBundle>

    /** The ticket priorities, id to label, loaded once. */
    suspend fun fetchConfig(): UiState<LinkedHashMap<String, String>>
}
