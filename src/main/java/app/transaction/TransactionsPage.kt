/*
 * One page of transactions together with its paging counters and whether another page follows.
 */
package app.transaction

data class TransactionsPage(
    val transactions: List<Transaction>,
    val currentPage: Int,
    val lastPage: Int,
    val perPage: Int,
    val total: Int,
    val hasNextPage: Boolean,
)
