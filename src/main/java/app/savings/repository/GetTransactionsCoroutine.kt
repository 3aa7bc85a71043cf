/*
 * Loads one page of savings transactions from the local data source and maps each Transaction into
 * a SavingsTransaction inside a SavingsTransactionsPage, copying the paging fields as they are.
 * The page is fixed per instance, the page size is 20, the type filter is "31" and there is no end
 * date.
 */
package app.savings.repository

import app.core.util.UiState
import app.transaction.Transaction
import savings.SavingsTransaction
import savings.SavingsTransactionsPage

internal class GetTransactionsCoroutine(private val repository: SavingsRepositoryImpl, private val page: Int) {
    /**
     * Each amount string is parsed to a Double, and text that does not parse becomes 0.0 (for
     * example "12.5" gives 12.5 and "abc" gives 0.0). currencyType falls back to the currency code
     * when the type is null or blank.
     */
    suspend operator fun invoke(): UiState<SavingsTransactionsPage> {
        return when (
            val result = repository.localDataSource.fetchTransactions(
                page = page,
                pageSize = 20,
                type = "31",
                dateTo = null
            )
        ) {
            is UiState.Success -> UiState.Success(
                result.data.let { dataPage ->
                    SavingsTransactionsPage(
                        items = ArrayList(dataPage.transactions.map { it as Transaction }.map { item ->
                            SavingsTransaction(
                                uuid = item.uuid,
                                amount = item.amount.toDoubleOrNull() ?: 0.0,
                                currencyType = item.currency.type?.takeIf(String::isNotBlank) ?: item.currency.code,
                                createdAt = item.createdAt
                            )
                        }),
                        currentPage = dataPage.currentPage,
                        lastPage = dataPage.lastPage,
                        perPage = dataPage.perPage,
                        total = dataPage.total,
                        hasNextPage = dataPage.hasNextPage
                    )
                }
            )

            // Loading passes through unchanged; an Error keeps its throwable, and a blank message
            // is replaced with the fallback.
            UiState.Loading -> UiState.Loading
            is UiState.Error -> UiState.Error(
                message = result.message.ifBlank { "Unable to load savings transactions." },
                throwable = result.throwable
            )
        }
    }
}
