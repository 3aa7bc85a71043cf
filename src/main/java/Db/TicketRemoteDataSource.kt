package Db

/**
 * Every call returns Any?, so callers must cast the results themselves.
 */
interface TicketRemoteDataSource {
    suspend fun fetchTicket(ticketId: Int): Any?
    suspend fun fetchTicketList(): Any?
    suspend fun fetchTicketStatuses(): Any?
    suspend fun sendTicketReplies(files: ArrayList<Pair<String, ByteArray>>): Any?
    suspend fun uploadTicketFile(filePath: String): Any?
    suspend fun updateTicketStatus(status: String): Any?
}
