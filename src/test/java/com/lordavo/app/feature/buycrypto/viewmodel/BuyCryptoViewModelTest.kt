/*
 * Runs BuyCryptoViewModel's buy flow over a MockWebServer answered from a map keyed by endpoint.
 * Real deposit, exchange, currency, account and two-factor repositories sit behind it, all on
 * unconfined dispatchers. setUp wires them. quoted() loads the form, enters an amount and requests
 * a quote, and nextEvent waits for one specific action. One test walks review, confirmation, the
 * email-code challenge and the order, then checks the checkout link and the order request; the
 * other checks that an amount above the payment method's limit is refused with a toast.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

import V9.CurrencyPreferences
import V9.CurrencyRepositoryImpl
import account.GetUserUseCase
import app.account.repository.AccountRepositoryImpl
import app.buycrypto.repository.CryptoTradeRepository
import app.checkout.CheckoutAction
import app.checkout.CheckoutState
import app.core.passkey.PasskeyCredentialManager
import app.currency.api.CurrencyRemoteDataSource
import app.deposit.api.DepositConfirmApi
import app.deposit.api.DepositPaymentApi
import app.deposit.continuations.DepositRepositoryImpl
import app.deposit2.DepositSettingsWrapper
import app.exchange.api.ExchangeApi
import app.network.ApiUrlResolver
import app.orders.api.OrdersApi
import app.session.UserSessionState
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import app.twofa.TwoFactorRepository
import auth.api.ProfileApi
import com.lordavo.app.session.SessionStore
import exchange.repository.ExchangeRepositoryImpl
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import twofa.api.TwoFaApi

/** A buy quoted, reviewed and ordered behind the email code of its challenge, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BuyCryptoViewModelTest {
    private val server = MockWebServer()
    /**
     * PayPal (id 3) is the only payment method, for USD (id 5), and the user has transaction 2FA
     * on. The quote converts to 0.002 BTC with a 0.0001 commission, and fees-limit allows 10 to
     * 1000. The buy returns a checkout URL and transaction 77.
     */
    private val replies = mutableMapOf(
        "deposits/payments/v1/list" to """{"status":true,"data":{"payment_methods":[
            {"id":3,"name":"PayPal","alias":"paypal","currencies":[{"currency_id":5,"sort_order":1}]}]}}""",
        "currencies" to """{"data":[{"id":5,"name":"US Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"}]}""",
        "exchanges/currencies" to """{"status":true,"data":[{"id":1,"code":"BTC","name":"Bitcoin","symbol":"B","logo":"btc.png","decimal":8,"type":"crypto","is_base":true}]}""",
        "users" to """{"status":true,"data":{"id":7,"email":"user@mail.example","profile":{"transaction_2fa_enabled":true}}}""",
        "exchanges/v2/rate" to """{"status":true,"data":{"rate":"0.00002","convert":"0.00002","commission":"0"}}""",
        "orders/quote" to """{"status":true,"data":{"quote_id":"q1","rate":"0.00002","convert":"0.002","commission":"0.0001","ttl_seconds":300}}""",
        "v3/deposit/fees-limit" to """{"status":true,"data":{"amount":"100","totalFees":2.5,"totalAmount":102.5,"min":"10","max":"1000"}}""",
        "2fa/challenge/create" to """{"status":true,"data":{"challenge_id":"C7","primary_methods":["email"],"required_methods":["email"]}}""",
        "2fa/challenge/send" to """{"status":true,"data":null}""",
        "2fa/challenge/verify" to """{"status":true,"data":{"token":"T2FA"}}""",
        "orders/buy" to """{"status":true,"data":{"redirect_url":"https://pay.example/checkout/1","transaction_id":77}}""",
    )
    private lateinit var viewModel: BuyCryptoViewModel

    @Before
    fun setUp() {
        // Main is swapped for Unconfined before the view model exists, and tearDown restores it.
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.start()
        server.answer(replies)
        val context = RuntimeEnvironment.getApplication()
        val retrofit = server.retrofit()
        val io = Dispatchers.Unconfined
        val store = SessionStore(context).apply { saveTokens("A1", "R1") }
        val deposits = DepositRepositoryImpl(
            retrofit.create(DepositPaymentApi::class.java), retrofit.create(DepositConfirmApi::class.java), testJson, ApiUrlResolver(), io,
        )
        val exchange = ExchangeRepositoryImpl(retrofit.create(ExchangeApi::class.java), ApiUrlResolver(), testJson, io)
        val currencies = CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io)
        viewModel = BuyCryptoViewModel(
            CryptoTradeRepository(
                retrofit.create(OrdersApi::class.java), retrofit.create(DepositPaymentApi::class.java), deposits, exchange, currencies, exchange, testJson,
            ),
            DepositSettingsWrapper(deposits),
            CurrencyPreferences(context),
            GetUserUseCase(AccountRepositoryImpl(retrofit.create(ProfileApi::class.java), store, UserSessionState(), testJson, io)),
            TwoFactorRepository(retrofit.create(TwoFaApi::class.java), testJson),
            PasskeyCredentialManager(testJson),
            store,
            ToastSink(CoroutineScope(Dispatchers.Unconfined)),
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    /**
     * Throws ClassCastException when the state is not Content, which fails the test at that point.
     */
    private fun content() = viewModel.uiState.value as CheckoutState.Content

    private suspend fun quoted(amount: String) {
        viewModel.loadInitialState()
        viewModel.onAmountChanged(amount)
        viewModel.requestQuote(fromRotation = false)
    }

    /**
     * Waits up to five seconds for an event equal to the given one, skipping any earlier events
     * that differ.
     */
    private suspend fun nextEvent(event: CheckoutAction) = withTimeout(5000) { viewModel.events.first { it == event } }

    @Test
    fun orderIsPlacedWithTheTokenOfTheVerifiedEmailCodeAndOpensTheCheckout() = runBlocking {
        // 100 USD lies within 10 to 1000; the quote's 0.002 less the 0.0001 commission gives the
        // 0.0019 asserted below.
        quoted("100")
        // Only one method is listed for USD, so PayPal ends up selected without an explicit pick.
        assertEquals("PayPal", content().selectedPaymentMethod?.name)
        // The commission, charged in the received crypto, comes off the converted amount.
        assertEquals("0.0019", content().receiveAmount)

        viewModel.reviewOrder()
        nextEvent(CheckoutAction.NavigateConfirm)
        viewModel.onConfirmPurchase()
        // The user's profile enables transaction 2FA and the challenge requires email, so
        // confirming opens the 2FA step with the email code already sent.
        nextEvent(CheckoutAction.NavigateBuyTwoFactor)
        assertEquals(true, content().hasSentEmailCode)
        viewModel.onEmailCodeChanged("123456")
        // The code entered through onEmailCodeChanged is read back from state as pendingTotpCode
        // and submitted.
        viewModel.submitTotpCode(content().pendingTotpCode)

        // OpenCheckout carries the redirect_url from the buy reply.
        nextEvent(CheckoutAction.OpenCheckout("https://pay.example/checkout/1"))
        assertEquals(true, content().isCheckoutOpen)
        assertEquals(77, content().lastDepositResult?.transactionId)
        val requests = List(server.requestCount) { server.takeRequest() }
        val order = requests.single { it.path == "/api/orders/buy" }
        assertEquals("T2FA", order.getHeader("X-Two-Factor-Token"))
        // payment_method is PayPal's id 3, and the header carries the token from verify's reply.
        assertEquals("""{"quote_id":"q1","payment_method":3}""", order.body.readUtf8())
    }

    @Test
    fun reviewRejectsAnAmountOutsideThePaymentMethodsLimits() = runBlocking {
        // 5000 is above the fees-limit maximum of 1000.
        quoted("5000")
        viewModel.reviewOrder()
        // The maximum is formatted with grouping, so 1000 shows as "1,000".
        nextEvent(CheckoutAction.ShowToast("Amount must be between 10 and 1,000 USD."))
        // JUnit 4 needs a void test method; without this Unit, runBlocking would return the
        // CheckoutAction from nextEvent.
        Unit
    }
}
