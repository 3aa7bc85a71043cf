/*
 * Opens a payment request with the detail view model over a MockWebServer, accepts it and checks
 * the result. The request is built by hand without currency decimals, and the view model fills
 * them in from the currencies route before the test goes on. After onAccept, uiStateFlow emits
 * ActionCompleted and the request's status becomes SUCCESS. The accept call's body is then checked
 * as exact text.
 */
package com.lordavo.app.feature.paymentrequest.viewmodel

import V9.CurrencyRepositoryImpl
import app.currency.api.CurrencyRemoteDataSource
import app.network.ApiUrlResolver
import app.paymentrequest.PaymentRequest
import app.paymentrequest.PaymentRequestParty
import app.paymentrequest.PaymentRequestStatusFilter
import app.paymentrequest.RequestDirection
import app.paymentrequest.repository.PaymentRequestRepositoryImpl
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentRequestApi
import payment.ui.ActionNavigation
import withdrawal.transactions.TransactionsApi

/** A payment request sent to the user, opened and accepted, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentRequestDetailViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun acceptedRequestShowsAsSucceededAndClosesTheSheet() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.start()
        server.answer(
            mapOf(
                "currencies" to """{"data":[{"id":5,"name":"US Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"}]}""",
                "payment-request/accept" to """{"status":true,"data":null}""",
            ),
        )
        val context = RuntimeEnvironment.getApplication()
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        // An inbox request in PENDING status with id "41"; that id later goes out as the number
        // 41.
        val request = PaymentRequest(
            "41", RequestDirection.INBOX, PaymentRequestStatusFilter.PENDING, PaymentRequestParty("Ann", "ann@mail.example"),
            "12.50", "USD", 0, "", "0", "12.50", "Dinner", "2024-01-01", "41", "Payment request", "",
        )
        val viewModel = PaymentRequestDetailViewModel(
            request,
            PaymentRequestRepositoryImpl(retrofit.create(PaymentRequestApi::class.java), retrofit.create(TransactionsApi::class.java), testJson, io, context),
            GetCurrenciesUseCase(CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)),
            context,
            ToastSink(CoroutineScope(io)),
        )
        // The currency list fills in the decimals the request was opened without.
        withTimeout(5000) { viewModel.state.first { it.request?.currencyDecimal == 2 } }

        // Accepting starts the accept call; nothing else is awaited until the navigation event.
        viewModel.onAccept()

        // The first emission of uiStateFlow must be ActionCompleted, which closes the sheet.
        assertEquals(ActionNavigation.ActionCompleted, withTimeout(5000) { viewModel.uiStateFlow.first() })
        assertEquals(PaymentRequestStatusFilter.SUCCESS, viewModel.state.value.request?.status)
        // The in-progress flag is cleared once the accept finishes.
        assertEquals(false, viewModel.state.value.isActionInProgress)
        // requestCount bounds the loop, so takeRequest never blocks waiting for a request that
        // will not come. single() also fails if accept was sent more than once.
        val accept = List(server.requestCount) { server.takeRequest() }.single { it.path == "/api/payment-request/accept" }
        // The string id "41" is sent as the number 41, with no two-factor token.
        assertEquals("""{"transaction_id":41,"two_factor_token":null}""", accept.body.readUtf8())
    }
}
