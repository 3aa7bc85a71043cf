/*
 * Implements the transactions contract over TransactionsApi. Each call switches to the injected
 * dispatcher and wraps the request and mapping in runCatching. It then folds the outcome into
 * UiState.Success, or into a UiState.Error carrying the throwable and a user message from
 * toUserMessage. Only fetchPage also uses the session handler, refreshing and reading its currency
 * list to resolve fee currency codes.
 */
package app.transactions.data

import app.account.contract.SessionHandler
import app.core.util.UiState
import app.network.UrlResolver
import app.network.toUserMessage
import app.transaction.TransactionDetails
import app.transaction.TransactionMetadata
import app.transaction.TransactionsPage
import app.transactions.mapping.toPaginatedTransactions
import app.transactions.mapping.toTransactionDetails
import app.transactions.mapping.toTransactionMetadata
import app.transactions.TransactionsApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import withdrawal.transactions.TransactionsApi as TransactionsRepository

/**
 * The transactions repository over the transactions endpoints: a page of the list with its
 * filters, one transaction, and the filters' labels. Every call runs on the dispatcher and reports
 * a failure as UiState.Error.
 */
class WithdrawalTransactionsRepository(
    private val api: TransactionsApi,
    private val urlResolver: UrlResolver,
    private val currencies: SessionHandler,
    private val errorMapper: Json,
    private val dispatcher: CoroutineDispatcher,
) : TransactionsRepository {

    /**
     * The cursor argument is sent as the transaction id to getTransactionById.
     */
    override suspend fun fetchPage(cursor: Int): UiState<TransactionDetails> = withContext(dispatcher) {
        runCatching {
            val dto = api.getTransactionById(cursor).data
            // Fee items name their currency by code; an unknown currency id leaves the code null.
            currencies.refresh(false)
            // If the session is not a Success after the refresh, the map is empty rather than the
            // call failing.
            val codesById = (currencies.getSession().value as? UiState.Success)?.data.orEmpty()
                .associate { it.id to it.code }
            // The transaction's own currency code goes in alongside the id-to-code map.
            dto.toTransactionDetails(urlResolver, dto.currency.code, codesById)
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error(it.toUserMessage(errorMapper, "Unable to load transaction."), it) }
        )
    }

    override suspend fun listAll(): UiState<TransactionMetadata> = withContext(dispatcher) {
        // The metadata endpoint's data becomes the filter labels, and any throw in the call or
        // mapping ends as an Error.
        runCatching { api.getMetadata().data.toTransactionMetadata() }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error(it.toUserMessage(errorMapper, "Unable to load transaction filters."), it) }
        )
    }

    override suspend fun fetchTransactions(
        page: Int,
        pageSize: Int,
        status: String?,
        type: String?,
        currency: String?,
        dateFrom: String?,
        dateTo: String?,
        view: Boolean?,
    ): UiState<TransactionsPage> = withContext(dispatcher) {
        runCatching {
            // Filters pass straight through with pageSize as perPage; paymentMethod is always
            // null, and view becomes sortByTransactionVerification.
            api.getTransactions(
                page = page,
                perPage = pageSize,
                dateFrom = dateFrom,
                dateTo = dateTo,
                currency = currency,
                status = status,
                type = type,
                paymentMethod = null,
                sortByTransactionVerification = view,
            ).data.toPaginatedTransactions(urlResolver)
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { UiState.Error(it.toUserMessage(errorMapper, "Unable to load transactions."), it) }
        )
    }
}
