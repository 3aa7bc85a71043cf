/*
 * Fills in a payment request with the create view model over a MockWebServer, reviews it and sends
 * it, then checks the created request and the exact body posted. Navigation comes through
 * navEvents: review yields NavigateToConfirm, and sending later yields NavigateToSuccess.
 * Currencies come from the currencies route, which offers only USD.
 */
package com.lordavo.app.feature.paymentrequest.viewmodel

import V9.CurrencyPreferences
import V9.CurrencyRepositoryImpl
import app.currency.api.CurrencyRemoteDataSource
import app.network.ApiUrlResolver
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
import payment.ui.PaymentNavigation
import withdrawal.transactions.TransactionsApi

/** A payment request filled in, reviewed and sent, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentRequestCreateViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    @Test
    fun reviewedRequestIsSentForTheTypedAmountOfTheChosenCurrency() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.start()
        server.answer(
            mapOf(
                "currencies" to """{"data":[{"id":5,"name":"US Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"}]}""",
                "payment-request/create" to """{"status":true,"data":{"id":12}}""",
            ),
        )
        val context = RuntimeEnvironment.getApplication()
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val viewModel = PaymentRequestCreateViewModel(
            PaymentRequestRepositoryImpl(retrofit.create(PaymentRequestApi::class.java), retrofit.create(TransactionsApi::class.java), testJson, io, context),
            GetCurrenciesUseCase(CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)),
            CurrencyPreferences(context),
            context,
            ToastSink(CoroutineScope(io)),
        )
        // Waits for the list to load; single() also fails if more than one currency shows up.
        val usd = withTimeout(5000) { viewModel.uiState.first { it.currencies.isNotEmpty() } }.currencies.single()

        viewModel.selectCurrency(usd)
        // The surrounding spaces are trimmed, as the created request and the posted body both
        // show.
        viewModel.onEmailChanged(" ann@mail.example ")
        // The comma is read as the decimal point and the amount is kept to the currency's two
        // decimals: 12,505 becomes 12.50 in state and the number 12.5 in the body.
        viewModel.onAmountChanged("12,505")
        viewModel.onNoteChanged("Dinner")
        viewModel.onReviewRequest()
        // The first event after review is checked before send is called.
        assertEquals(PaymentNavigation.NavigateToConfirm, viewModel.navEvents.first())
        viewModel.onSendRequest()

        withTimeout(5000) { viewModel.navEvents.first { it == PaymentNavigation.NavigateToSuccess } }
        assertEquals("12.50", viewModel.uiState.value.createdRequest?.amount)
        assertEquals("ann@mail.example", viewModel.uiState.value.createdRequest?.counterparty?.email)
        // requestCount bounds how many requests are taken, so takeRequest, which blocks while none
        // are queued, never waits. Only the create request is kept.
        val create = List(server.requestCount) { server.takeRequest() }.single { it.path == "/api/payment-request/create" }
        // The body is compared as exact text, so field order and the null two_factor_token must
        // match.
        assertEquals(
            """{"currency_id":5,"amount":12.5,"email":"ann@mail.example","note":"Dinner","two_factor_token":null}""",
            create.body.readUtf8(),
        )
    }
}
