package app.holds.tickets

/**
 * tickets is untyped, so callers must cast each element.
 */
data class TicketsPage(
    val tickets: ArrayList<Any>,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
    val perPage: Int,
)
