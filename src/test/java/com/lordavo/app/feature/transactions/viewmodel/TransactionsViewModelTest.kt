/*
 * Tests paging in TransactionsViewModel against a MockWebServer. Its dispatcher serves the
 * metadata and page 1 every time, and page 2 is set per test to either a page body or a 500.
 * openList builds the view model, waits for page 1 to load, checks it, and returns the view model,
 * on which each test calls loadNextPage. One test serves an overlapping page 2 with ids 2 and 3
 * and expects only 3 to be appended. The other fails page 2 and expects the list and the page
 * number kept, with the failed page recorded.
 */
package com.lordavo.app.feature.transactions.viewmodel

import V9.CurrencyRepositoryImpl
import app.currency.api.CurrencyRemoteDataSource
import app.network.ApiUrlResolver
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.transactions.TransactionsApi
import app.transactions.data.WithdrawalTransactionsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import ledger.TransactionMapper
import ledger.TransactionSource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import transactions.LoadState

/** The transaction list: the first page on opening, then the next page appended, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
class TransactionsViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    /**
     * One transaction as JSON. Only the id and the uuid built from it vary, and every other field
     * is the same.
     */
    private fun tx(id: Int) = """{"id":$id,"uuid":"u-$id","transaction_type":{"type":1,"label":"Deposit"},"amount":"10",
        "charge_percentage":"0","charge_fixed":"0","total":"10","status":"success","created_at":"2024-01-01","updated_at":"2024-01-01",
        "currency":{"name":"Tether","code":"USDT","symbol":"T","decimal":2,"logo":"usdt.png"}}"""

    /**
     * Every page reports last_page 2 and total 3, so after page 2 is loaded the view model should
     * see no next page.
     */
    private fun page(number: Int, vararg ids: Int) =
        """{"status":true,"data":{"current_page":$number,"last_page":2,"per_page":20,"total":3,"data":[${ids.joinToString(",") { tx(it) }}]}}"""

    /** Opens the list with page 1 (items 1, 2); page 2 answers with [secondPage] or fails. */
    private fun openList(secondPage: String?): TransactionsViewModel = runBlocking {
        // Set inside openList, so it is in place before the view model is built.
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query is kept here because the page number is part of it.
                val path = request.path!!
                // A null body, from an unknown path or from a missing second page, is turned into
                // a 500 by the elvis return.
                val body = when {
                    path.startsWith("/api/transactions/metadata") -> """{"data":{"statuses":{"1":"Success"},"type":{"1":"Deposit"}}}"""
                    // The trailing & keeps page=1 from also matching page=10 and higher.
                    path.startsWith("/api/transactions?page=1&") -> page(1, 1, 2)
                    path.startsWith("/api/transactions?page=2&") -> secondPage
                    else -> null
                } ?: return MockResponse().setResponseCode(500)
                // Only successful answers get a JSON Content-Type and a body.
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start()
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val repository = WithdrawalTransactionsRepository(
            retrofit.create(TransactionsApi::class.java),
            ApiUrlResolver(),
            CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io),
            testJson,
            io,
        )
        val viewModel = TransactionsViewModel(TransactionSource(repository), TransactionMapper(repository), ApiUrlResolver(), ToastSink(CoroutineScope(io)))
        // Waits for the first successful load that is no longer refreshing.
        val first = withTimeout(5000) { viewModel.state.first { it.loadState == LoadState.SUCCESS && !it.refreshing } }
        assertEquals(listOf(1, 2), first.items.map { it.transactionId })
        // The metadata statuses are served as {"1":"Success"} and must be present in the state
        // next to the items.
        assertEquals(mapOf("1" to "Success"), first.metadata?.statuses)
        viewModel
    }

    @Test
    fun nextPageIsAppendedWithoutTheItemsAlreadyListed() = runBlocking {
        // Page 2 repeats id 2, so appending it must drop the duplicate.
        val viewModel = openList(page(2, 2, 3))

        // State is read right after the call, relying on the Unconfined dispatchers to have
        // finished the load.
        viewModel.loadNextPage()

        val state = viewModel.state.value
        assertEquals(listOf(1, 2, 3), state.items.map { it.transactionId })
        assertEquals(2, state.page)
        // The page just loaded equals the served last_page of 2, so there is no next page.
        assertEquals(false, state.hasNextPage)
        assertEquals(false, state.loadingMore)
    }

    @Test
    fun failedNextPageKeepsTheListAndRemembersThePage() = runBlocking {
        // Passing null makes the page 2 request answer with a 500.
        val viewModel = openList(null)

        viewModel.loadNextPage()

        val state = viewModel.state.value
        assertEquals(listOf(1, 2), state.items.map { it.transactionId })
        // page stays at the last page that loaded, while failedPage records the page that failed.
        assertEquals(1, state.page)
        assertEquals(2, state.failedPage)
        assertEquals(false, state.loadingMore)
    }
}
