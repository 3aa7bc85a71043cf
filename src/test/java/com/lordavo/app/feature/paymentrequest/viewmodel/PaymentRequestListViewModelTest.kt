/*
 * Loads sent payment requests under a status filter with the list view model over a MockWebServer,
 * then pages on, first failing and then succeeding. The dispatcher reads the query: per_page=1
 * requests get counts, page=1 and page=2 get list pages, and the currencies route gives decimals.
 * The flag secondPageFails decides whether page 2 answers or fails with 500. This lets the test
 * check that a failed page keeps the items and is asked for again.
 */
package com.lordavo.app.feature.paymentrequest.viewmodel

import V9.CurrencyRepositoryImpl
import app.currency.api.CurrencyRemoteDataSource
import app.network.ApiUrlResolver
import app.paymentrequest.PaymentRequestStatusFilter
import app.paymentrequest.repository.PaymentRequestRepositoryImpl
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.transactions.TransactionsApi
import app.transactions.data.WithdrawalTransactionsRepository
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentRequestApi

/** The sent requests filtered by a status, then the next page appended, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentRequestListViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    /**
     * Each item has status canceled, code USD and currency decimal 0; the 2 the state ends with
     * comes from the currencies route.
     */
    private fun tx(id: Int) = """{"id":$id,"uuid":"u-$id","transaction_type":{"type":7,"label":"Request"},"amount":"10",
        "charge_percentage":"0","charge_fixed":"0","total":"10","status":"canceled","created_at":"2024-01-01","updated_at":"2024-01-01",
        "currency":{"name":"US Dollar","code":"USD","symbol":"$","decimal":0,"logo":""}}"""

    /**
     * last_page is always 2, so after page 2 no next page remains.
     */
    private fun page(number: Int, total: Int, vararg ids: Int) =
        """{"status":true,"data":{"current_page":$number,"last_page":2,"per_page":10,"total":$total,"data":[${ids.joinToString(",") { tx(it) }}]}}"""

    @Test
    fun filteredSentRequestsPageOnWithTheirCurrency() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Read by the dispatcher on each request, so flipping it changes the next answer.
        var secondPageFails = true
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val body = when {
                    url.encodedPath == "/api/currencies" ->
                        """{"data":[{"id":5,"name":"US Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"}]}"""
                    // Count requests: type 7 gets a total of 4 and any other type a total of 6,
                    // which become sentCount and inboxCount.
                    url.queryParameter("per_page") == "1" -> page(1, if (url.queryParameter("filter[type]") == "7") 4 else 6)
                    // Page 1 holds items 1 and 2 out of a total of 3.
                    url.queryParameter("page") == "1" -> page(1, 3, 1, 2)
                    url.queryParameter("page") == "2" && !secondPageFails -> page(2, 3, 3)
                    else -> null
                } ?: return MockResponse().setResponseCode(500)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val currencies = CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)
        val transactions = WithdrawalTransactionsRepository(retrofit.create(TransactionsApi::class.java), ApiUrlResolver(), currencies, testJson, io)
        val viewModel = PaymentRequestListViewModel(
            PaymentRequestRepositoryImpl(retrofit.create(PaymentRequestApi::class.java), transactions, testJson, io, context),
            GetCurrenciesUseCase(currencies),
            ToastSink(CoroutineScope(io)),
        )

        // CANCELLED goes out as filter[status]=CANCELED, as the last check shows.
        viewModel.setFilter(PaymentRequestStatusFilter.CANCELLED)
        val first = withTimeout(5000) { viewModel.state.first { it.inboxCount != 0 } }
        assertEquals(listOf("1", "2"), first.items.map { it.id })
        assertEquals(listOf(4, 6), listOf(first.sentCount, first.inboxCount))
        assertEquals(listOf(2, 2), first.items.map { it.currencyDecimal })
        // A failed next page is asked for again on the next load.
        LoadNextPageAction(viewModel)()
        // Page 2 failed, so the list still holds only the first page.
        assertEquals(listOf("1", "2"), viewModel.state.value.items.map { it.id })
        secondPageFails = false
        LoadNextPageAction(viewModel)()

        val state = viewModel.state.value
        assertEquals(listOf("1", "2", "3"), state.items.map { it.id })
        // Page 2 is current, and since last_page is 2 there is no next page and nothing is
        // loading.
        assertEquals(listOf(2, false, false), listOf(state.currentPage, state.hasNextPage, state.isLoadingNextPage))
        // List requests are those asking per_page=10: page 1, the failed page 2 and its retry,
        // three in all, each with type 7 and status CANCELED.
        val listed = List(server.requestCount) { server.takeRequest().requestUrl!! }.filter { it.queryParameter("per_page") == "10" }
        assertEquals(List(3) { "7" to "CANCELED" }, listed.map { it.queryParameter("filter[type]") to it.queryParameter("filter[status]") })
    }
}
