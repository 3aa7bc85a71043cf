/*
 * Drives the exchange view model against a MockWebServer whose dispatcher answers by request path.
 * It checks that a typed amount gets a quote and that continuing posts exactly one create request.
 * viewModel() installs that dispatcher, starts the server, makes Main unconfined and wires real
 * repositories and use cases over Retrofit, so every call the view model makes goes over HTTP. The
 * created list gathers each create body the server receives, and awaitContent waits on uiState for
 * a matching Content state.
 */
package com.lordavo.app.feature.exchange.viewmodel

import account.GetUserUseCase
import androidx.navigation.NavController
import app.account.repository.AccountRepositoryImpl
import app.clients.ClientHolder
import app.clients.ServiceHolder
import app.clients.ServiceHolderFactory
import app.core.passkey.PasskeyCredentialManager
import app.exchange.api.ExchangeApi
import app.exchange.state.ExchangeState
import app.feedback.CheckFeedbackUseCase
import app.feedback.SubmitFeedbackUseCase
import app.network.ApiUrlResolver
import app.session.UserSessionState
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import currency.usecase.GetCurrenciesUseCase
import exchange.repository.ExchangeRepositoryImpl
import feedback.FeedbackApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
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
import twofa.api.TwoFaApi

/** A quote for a typed amount and the exchange order, through the view model the graph builds. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ExchangeViewModelTest {
    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own server and its own
     * created list.
     */
    private val server = MockWebServer()
    /**
     * Each create body, appended by the dispatcher in arrival order; the tests check both how many
     * there are and their text.
     */
    private val created = mutableListOf<String>()

    @After
    fun tearDown() {
        // Undoes the setMain in viewModel(), so the unconfined Main does not carry into later
        // tests.
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun typedAmountIsQuotedAndContinueCreatesTheExchangeWithoutSecondFactor() = runBlocking {
        val vm = viewModel()

        vm.initialize()
        // Waits until both sides of the pair are chosen, since their ids are needed for the
        // expected create body below.
        val pair = awaitContent(vm) { it.fromCurrency != null && it.toCurrency != null }
        vm.onAmountChanged("10")
        // The rate answer quotes convert as "5"; trimming trailing zeros and then a trailing dot
        // reduces a padded display such as 5.00000000 to 5.
        assertEquals("5", awaitContent(vm) { it.toAmount.isNotBlank() }.toAmount.trimEnd('0').trimEnd('.'))

        vm.onContinueClicked(NavController(RuntimeEnvironment.getApplication()))
        val done = awaitContent(vm) { it.createResult != null }

        // 44 is the transaction id in the create answer, so the result came from the server's
        // reply.
        assertEquals(44, done.createResult?.transactionId)
        assertEquals(false, done.showRatingOverlay)
        // single() fails unless exactly one create was sent. The body is cut before the fee or
        // one-time password field, so only from, to and the amount, sent as the string "10", are
        // compared.
        assertEquals(
            """{"from":${pair.fromCurrency!!.id},"to":${pair.toCurrency!!.id},"amount":"10"""",
            created.single().substringBefore(",\"fee_other_currency\"").substringBefore(",\"one_time_password\""),
        )
    }

    @Test
    fun twoQuickContinueTapsCreateTheExchangeOnce() = runBlocking {
        val vm = viewModel()
        vm.initialize()
        awaitContent(vm) { it.fromCurrency != null && it.toCurrency != null }
        vm.onAmountChanged("10")
        awaitContent(vm) { it.toAmount.isNotBlank() }

        val navController = NavController(RuntimeEnvironment.getApplication())
        // Both taps go in back to back with nothing awaited between them.
        vm.onContinueClicked(navController)
        vm.onContinueClicked(navController)
        awaitContent(vm) { it.createResult != null }
        // A second create, had the second tap passed, would follow the first within moments.
        delay(500)

        assertEquals(1, created.size)
    }

    /** The view model over a server that quotes 10 USDT as 5 BTC for an account without transaction 2FA. */
    private fun viewModel(): ExchangeViewModel {
        // Routes on the exact path, and any other path gets a body with status false and the path
        // in its message. No response code is set, so every answer is 200.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(
                when (request.path) {
                    "/api/exchanges/currencies" -> """{"status":true,"data":[
                        {"id":1,"code":"USDT","name":"Tether","symbol":"T","logo":"u.png","decimal":2,"is_base":true},
                        {"id":2,"code":"BTC","name":"Bitcoin","symbol":"B","logo":"b.png","decimal":8,"is_base":true}]}"""
                    "/api/balances" -> """{"status":true,"data":[]}"""
                    "/api/exchanges/v2/rate" -> """{"status":true,"data":{"rate":"0.5","convert":"5","commission":"0.1","rate_usd":"1","fees":[]}}"""
                    "/api/users" -> """{"status":true,"data":{"id":7,"email":"u@mail.example","transaction_2fa_enabled":false}}"""
                    "/api/exchanges/create" -> {
                        created += request.body.readUtf8()
                        """{"status":true,"data":{"convert":"5","currency_from":{"id":1,"code":"USDT","name":"Tether","symbol":"T","logo":"u.png","decimal":2},
                            "currency_to":{"id":2,"code":"BTC","name":"Bitcoin","symbol":"B","logo":"b.png","decimal":8},"transaction":{"id":44,"pdf_url":"https://x/r.pdf"}}}"""
                    }
                    "/api/feedback/check/2" -> """{"status":true,"data":{"result":true}}"""
                    else -> """{"status":false,"message":"unexpected ${request.path}"}"""
                },
            )
        }
        server.start()
        // With Main unconfined, coroutines the view model starts on Main run at once in the
        // calling thread up to their first suspension.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val context = RuntimeEnvironment.getApplication()
        val exchange = ExchangeRepositoryImpl(retrofit.create(ExchangeApi::class.java), ApiUrlResolver(), testJson, io)
        // A saved token is in place before the view model looks the user up. The users answer
        // reports transaction 2FA off, so continuing needs no second factor.
        val accounts = AccountRepositoryImpl(retrofit.create(ProfileApi::class.java), SessionStore(context).apply { saveTokens("A1", null) }, UserSessionState(), testJson, io)
        val feedback = retrofit.create(FeedbackApi::class.java)
        return ExchangeViewModel(
            ToastSink(CoroutineScope(io)), context, GetCurrenciesUseCase(exchange), ServiceHolderFactory(),
            ClientHolder(exchange), ServiceHolder(exchange), GetUserUseCase(accounts),
            TwoFactorRepository(retrofit.create(TwoFaApi::class.java), testJson), PasskeyCredentialManager(testJson),
            SubmitFeedbackUseCase(feedback, testJson), CheckFeedbackUseCase(feedback, testJson),
        )
    }

    /**
     * first() returns the first state that is Content and passes test. If none comes within five
     * seconds, withTimeout throws and the test fails instead of waiting forever.
     */
    private suspend fun awaitContent(vm: ExchangeViewModel, test: (ExchangeState.Content) -> Boolean): ExchangeState.Content =
        withTimeout(5_000) { vm.uiState.first { it is ExchangeState.Content && test(it) } as ExchangeState.Content }
}
