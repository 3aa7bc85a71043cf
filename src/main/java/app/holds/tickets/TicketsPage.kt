/*
 * Holds one page of untyped tickets with its paging counters and total.
 */
package app.holds.tickets

data class TicketsPage(
    val tickets: List<Any>,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
    val perPage: Int,
)
