/*
 * Holds the TransactionsApi it is given as its public dataSource.
 */
package ledger

import withdrawal.transactions.TransactionsApi

class TransactionRepository(
    val dataSource: TransactionsApi
)
