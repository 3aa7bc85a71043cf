/*
 * Holds one page of savings transactions along with its paging counts and next-page flag.
 */
package savings

data class SavingsTransactionsPage(
    val items: ArrayList<SavingsTransaction>,
    val currentPage: Int,
    val lastPage: Int,
    val perPage: Int,
    val total: Int,
    val hasNextPage: Boolean,
)
