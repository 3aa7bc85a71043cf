/*
 * Exercises the sell flow of AlraRexViewModel over a MockWebServer answered from a mutable map
 * keyed by endpoint. Real withdrawal, two-factor, account and currency repositories sit behind it.
 * setUp wires the view model. quoted() loads the form, picks the single crypto and the single
 * saved payout setting, enters an amount, and waits for the quote and available balance. One test
 * follows review, the email-code challenge and the sell, then checks the requests sent; the other
 * changes the quote reply to break the payout minimum and checks the toasts raised instead of
 * navigation.
 */
package com.lordavo.app.feature.alrarex.viewmodel

import V9.CurrencyPreferences
import V9.CurrencyRepositoryImpl
import account.GetUserUseCase
import app.account.repository.AccountRepositoryImpl
import app.alrarex.repository.AlraRexRepositoryImpl
import app.buycrypto.navigation.NavigationEvent
import app.buycrypto.navigation.PayoutState
import app.core.passkey.PasskeyCredentialManager
import app.crypto.api.CryptoApiService
import app.currency.api.CurrencyRemoteDataSource
import app.network.ApiUrlResolver
import app.orders.api.OrdersApi
import app.session.UserSessionState
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import app.withdrawal.api.ApiService
import app.withdrawal.repository.WithdrawalRepositoryImpl
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import twofa.api.TwoFaApi

/** A sale quoted, confirmed and paid out behind the email code of its challenge, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AlraRexViewModelTest {
    private val server = MockWebServer()
    /**
     * BTC is the only crypto and the one payout setting has id 9. The available balance is 1.5,
     * the quote converts to 25000 at rate 50000, and payouts must lie between 10 and 100000.
     * Challenge C1 requires email, and verify returns token T2FA.
     */
    private val replies = mutableMapOf(
        "currencies" to """{"data":[{"id":1,"name":"Bitcoin","code":"BTC","symbol":"B","decimal":8,"logo":"btc.png","type":"crypto"},
            {"id":2,"name":"US Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"}]}""",
        "users" to """{"status":true,"data":{"id":7,"email":"user@mail.example"}}""",
        "withdrawals/settings" to """{"status":true,"data":[{"id":9,"user_id":7,"payment_method_data":{"payment_method_id":3,"label":"PayPal","data":{"email":"me@pay.example"}}}]}""",
        "withdrawals/available-balance" to """{"status":true,"data":{"amount":"1.5"}}""",
        "orders/quote" to """{"status":true,"data":{"quote_id":"q1","rate":"50000","convert":"25000","commission":"0","ttl_seconds":300}}""",
        "withdrawals/fiat/check-limit" to """{"status":true,"data":{"total_fee":"2","min_limit":"10","max_limit":"100000"}}""",
        "2fa/challenge/create" to """{"status":true,"data":{"challenge_id":"C1","primary_methods":["email"],"required_methods":["email"]}}""",
        "2fa/challenge/send" to """{"status":true,"data":null}""",
        "2fa/challenge/verify" to """{"status":true,"data":{"token":"T2FA"}}""",
        "orders/sell" to """{"status":true,"data":{"convert":"25000","sell_transaction_id":41,"withdrawal_transaction_id":42}}""",
    )
    private lateinit var sink: ToastSink
    private lateinit var viewModel: AlraRexViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.start()
        // The second test edits this same map after the server starts and relies on the changed
        // quote being served.
        server.answer(replies)
        val context = RuntimeEnvironment.getApplication()
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val twoFactor = TwoFactorRepository(retrofit.create(TwoFaApi::class.java), testJson)
        val withdrawals = WithdrawalRepositoryImpl(
            retrofit.create(ApiService::class.java), retrofit.create(CryptoApiService::class.java), twoFactor, testJson, ApiUrlResolver(), io,
        )
        val accounts = AccountRepositoryImpl(
            retrofit.create(ProfileApi::class.java), SessionStore(context).apply { saveTokens("A1", "R1") }, UserSessionState(), testJson, io,
        )
        // The sink is kept in a field so a test can collect the toasts the view model emits.
        sink = ToastSink(CoroutineScope(Dispatchers.Unconfined))
        viewModel = AlraRexViewModel(
            AlraRexRepositoryImpl(retrofit.create(OrdersApi::class.java), withdrawals, testJson),
            GetCurrenciesUseCase(CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)),
            CurrencyPreferences(context),
            GetUserUseCase(accounts),
            twoFactor,
            PasskeyCredentialManager(testJson),
            sink,
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    /** Loads the form and quotes 0.5 BTC for USD, paid out to the saved PayPal setting. */
    private fun quoted(amount: String) = runBlocking {
        viewModel.loadInitialState()
        val content = viewModel.currentContent()!!
        // single() fails unless exactly one crypto and one payout method are offered; the
        // currencies reply holds one crypto and one fiat, and the settings reply holds one
        // setting.
        viewModel.selectCrypto(content.cryptos.single())
        viewModel.setPayoutMethodSelected(content.payoutMethods.single())
        viewModel.onAmountChanged(amount)
        viewModel.fetchQuote(false)
        // Waits for a state carrying availableBalanceRaw; the cast throws if a state other than
        // Content comes first.
        viewModel.state.first { (it as PayoutState.Content).availableBalanceRaw != null }
    }

    @Test
    fun sellIsPlacedWithTheTokenOfTheVerifiedEmailCode() = runBlocking {
        quoted("0.5")
        assertEquals("user@mail.example", viewModel.currentContent()!!.userEmail)
        // receiveAmount is the quote's convert: 0.5 BTC at rate 50000 gives 25000.
        assertEquals("25000", viewModel.currentContent()!!.receiveAmount)

        viewModel.reviewOrder()
        // Review passes because 0.5 is within the 1.5 balance and 25000 lies inside the 10 to
        // 100000 payout limits.
        assertEquals(NavigationEvent.NavigateConfirm, viewModel.navigationEvents.first())
        viewModel.prepareSellChallenge()
        // The challenge reply names email as the required method, so prepareSellChallenge leaves
        // hasSentEmailCode true.
        assertEquals(true, viewModel.currentContent()!!.hasSentEmailCode)
        // The spaces are stripped: the verify body carries code "123456" for challenge C1.
        viewModel.onEmailCodeChanged("12 34 56")
        viewModel.onSubmit(RuntimeEnvironment.getApplication())

        withTimeout(5000) { viewModel.navigationEvents.first { it == NavigationEvent.NavigateComplete } }
        // transactionId comes from sell_transaction_id 41, not withdrawal_transaction_id 42, and
        // the pending challenge id is cleared once the sell completes.
        assertEquals(41, viewModel.currentContent()!!.lastExchangeResult?.transactionId)
        assertNull(viewModel.currentContent()!!.pendingTransactionTwoFaChallengeId)
        // Drains every recorded request, so each endpoint is found by path whatever the order.
        val requests = List(server.requestCount) { server.takeRequest() }
        val verify = requests.single { it.path == "/api/2fa/challenge/verify" }.body.readUtf8()
        assertEquals(true, verify.contains("\"challenge_id\":\"C1\"") && verify.contains("\"code\":\"123456\""))
        val sell = requests.single { it.path == "/api/orders/sell" }
        // The token from verify's reply goes out as X-Two-Factor-Token. The body carries quote q1
        // and the payout setting id 9, not payment method id 3.
        assertEquals("T2FA", sell.getHeader("X-Two-Factor-Token"))
        assertEquals("""{"quote_id":"q1","withdrawals_setting_id":9}""", sell.body.readUtf8())
    }

    @Test
    fun reviewStopsAtTheBalanceAndThePayoutLimits() {
        // The sink does not replay, so the toasts are collected from before the reviews.
        val toasts = mutableListOf<String>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { sink.events.collect { toasts += it.message } }
        // 2 BTC exceeds the 1.5 available balance, so review raises "Insufficient balance.".
        quoted("2")
        viewModel.reviewOrder()
        // With convert set to 5, the 0.0001 BTC quote pays out below min_limit 10, so review
        // raises "Minimum payout is 10 USD.".
        replies["orders/quote"] = replies.getValue("orders/quote").replace("\"convert\":\"25000\"", "\"convert\":\"5\"")
        quoted("0.0001")
        viewModel.reviewOrder()
        assertEquals(listOf("Insufficient balance.", "Minimum payout is 10 USD."), toasts)
        // Neither review navigates: no event arrives within 500 ms.
        assertNull(runBlocking { withTimeoutOrNull(500) { viewModel.navigationEvents.first() } })
        // The collector runs on its own scope, so it is cancelled here or it would outlive the
        // test.
        collecting.cancel()
    }
}
