/*
 * Holds one page of replies plus paging counts and neighbouring page URLs.
 */
package app.holds.tickets

data class TicketRepliesPage(
    val currentPage: Int,
    val replies: List<TicketReply>,
    val lastPage: Int,
    val total: Int,
    val perPage: Int,
    val nextPageUrl: String?,
    val prevPageUrl: String?
)
