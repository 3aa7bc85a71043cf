/*
 * Tests CryptoTradeRepository against a MockWebServer whose dispatcher answers each request from a
 * map of replies keyed by path, so one test can serve several endpoints at once. The repository is
 * built from real Retrofit APIs and real deposit, exchange and currency repositories. All of them
 * share one Retrofit and an unconfined dispatcher, so every call goes through real serialization.
 * Request bodies can then be read back from the server and compared as JSON text. A test fills the
 * reply map first, then calls the repository and checks both the returned UiState and what was
 * sent.
 */
package app.buycrypto.repository

import V9.CurrencyRepositoryImpl
import account.DepositFeesLimit
import account.DepositPaymentMethod
import account.DepositValidationResult
import app.core.util.UiState
import app.deposit.api.DepositConfirmApi
import app.deposit.api.DepositPaymentApi
import app.deposit.continuations.DepositRepositoryImpl
import app.exchange.api.ExchangeApi
import app.network.ApiUrlResolver
import app.orders.api.OrdersApi
import app.testing.retrofit
import app.testing.testJson
import app.currency.api.CurrencyRemoteDataSource
import currency.Currency
import exchange.repository.ExchangeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import quote.BuyCryptoQuote

/** The buy quote with its deposit fees, the payment methods offered and deposit validation. */
class CryptoTradeRepositoryTest {
    /**
     * The server starts when the test instance is built. JUnit makes a new instance for each test,
     * so each test gets its own server, which tearDown shuts down.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Keys are paths without the query string. A later reply for the same path replaces the
     * earlier one, which is how a test switches an endpoint from success to failure partway
     * through.
     */
    private val replies = mutableMapOf<String, MockResponse>()
    private val deposits: DepositRepositoryImpl
    private val repository: CryptoTradeRepository

    init {
        server.dispatcher = object : Dispatcher() {
            // Any path with no registered reply gets a 404, so a call to an endpoint the test did
            // not set up fails instead of waiting.
            override fun dispatch(request: RecordedRequest) =
                replies[request.path!!.substringBefore('?')] ?: MockResponse().setResponseCode(404)
        }
        val retrofit = server.retrofit()
        // Handed to every repository as its dispatcher. Unconfined starts work on the calling
        // thread, so the calls finish inside runBlocking without another thread.
        val io = Dispatchers.Unconfined
        deposits = DepositRepositoryImpl(
            retrofit.create(DepositPaymentApi::class.java),
            retrofit.create(DepositConfirmApi::class.java),
            testJson,
            ApiUrlResolver(),
            io,
        )
        // This one ExchangeRepositoryImpl instance fills two of CryptoTradeRepository's
        // constructor parameters.
        val exchange = ExchangeRepositoryImpl(retrofit.create(ExchangeApi::class.java), ApiUrlResolver(), testJson, io)
        repository = CryptoTradeRepository(
            retrofit.create(OrdersApi::class.java),
            retrofit.create(DepositPaymentApi::class.java),
            deposits,
            exchange,
            CurrencyRepositoryImpl(retrofit.create(CurrencyRemoteDataSource::class.java), ApiUrlResolver(), testJson, io),
            exchange,
            testJson,
        )
    }

    /**
     * Stores the reply under "/api/" plus the path, which matches the key the dispatcher builds
     * after dropping the query. The status code defaults to 200.
     */
    private fun reply(path: String, body: String, code: Int = 200) {
        replies["/api/$path"] = MockResponse().setResponseCode(code).setBody(body)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun quoteCarriesTheFeesOfThePaymentMethodAndFailsWithoutThem() = runBlocking {
        // Both the quote reply and the fees reply are registered before the call, because one
        // getDepositQuote call reaches both endpoints.
        reply("orders/quote", """{"status":true,"data":{"quote_id":"q1","rate":"0.5","convert":"5","commission":"0.1","ttl_seconds":30}}""")
        reply(
            "v3/deposit/fees-limit",
            """{"status":true,"data":{"amount":"10","totalFees":0.5,"totalAmount":10.5,"min":"1","max":"1000"}}""",
        )

        // The cast throws ClassCastException if the repository returns anything other than
        // Success, which fails the test.
        val quote = (repository.getDepositQuote(1, 2, "10", paymentMethodId = 7) as UiState.Success<BuyCryptoQuote>).data

        assertEquals("q1", quote.quoteId)
        assertEquals(30, quote.ttlSeconds)
        assertEquals("5", quote.rate.convert)
        // The three null fields are ones the fees reply does not carry.
        assertEquals(DepositFeesLimit("10", 0.5, 10.5, null, null, null, "1", "1000"), quote.feesLimit)
        // requestCount is the number of requests so far, and takeRequest drains them in arrival
        // order. Keying the bodies by path makes the check independent of which endpoint was
        // called first.
        val bodies = List(server.requestCount) { server.takeRequest() }.associate { it.path to it.body.readUtf8() }
        assertEquals("""{"from_currency_id":1,"to_currency_id":2,"amount":"10"}""", bodies["/api/orders/quote"])
        // The fees request uses currency 1, the from-currency of the quote, together with the
        // payment method id.
        assertEquals("""{"currency_id":1,"payment_method_id":7,"amount":"10"}""", bodies["/api/v3/deposit/fees-limit"])

        // Only the fees reply is replaced; the quote reply still answers. The whole quote becomes
        // an Error with a fixed message rather than the server's "Limits unavailable".
        reply("v3/deposit/fees-limit", """{"message":"Limits unavailable"}""", code = 500)
        val failed = repository.getDepositQuote(1, 2, "10", paymentMethodId = 7)
        assertEquals("Unable to load fees and deposit limits.", (failed as UiState.Error).message)
    }

    @Test
    fun paymentMethodsAreTheSupportedOnesOfTheCurrencyInServerOrderWithoutZelle() = runBlocking {
        // Currency 5 has four methods (1, 2, 3, 4); method 6 belongs only to currency 9.
        reply(
            "deposits/payments/v1/list",
            """{"status":true,"data":{"payment_methods":[
                {"id":1,"name":"Zelle","alias":"zelle","currencies":[{"currency_id":5,"sort_order":0}]},
                {"id":2,"name":"Visa Debit","alias":null,"icon_url":"visa.png","currencies":[{"currency_id":5,"sort_order":2}]},
                {"id":3,"name":"PayPal","alias":"paypal","currencies":[{"currency_id":5,"sort_order":1}]},
                {"id":4,"name":"Wire","alias":"wire","currencies":[{"currency_id":5,"sort_order":0}]},
                {"id":6,"name":"Stripe","alias":"stripe","currencies":[{"currency_id":9,"sort_order":0}]}]}}""",
        )

        val methods = (repository.getPaymentMethods(5, forceRefresh = false) as UiState.Success<List<DepositPaymentMethod>>).data

        // Of the currency-5 methods, ids 1 and 4 are left out. The rest are ordered by sort_order:
        // 3 (order 1) comes before 2 (order 2), even though the server sent 2 first.
        assertEquals(listOf(3, 2), methods.map { it.id })
        // The bare icon file name is resolved onto the image host under uploads/icons.
        assertEquals("https://api.service.example/uploads/icons/visa.png", methods[1].iconUrl)
        // Asking for a different currency without forceRefresh sends no new request: the count
        // stays at the single list fetch, so the list is reused from the first call.
        repository.getPaymentMethods(9, forceRefresh = false)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun fiatCurrenciesKeepThoseOnlyAnAllCurrencyMethodCovers() = runBlocking {
        // Visa lists no currencies, so it takes every one, and 9 stays beside PayPal's 5.
        reply(
            "deposits/payments/v1/list",
            """{"status":true,"data":{"payment_methods":[
                {"id":3,"name":"PayPal","alias":"paypal","currencies":[{"currency_id":5,"sort_order":1}]},
                {"id":2,"name":"Visa","alias":"visa","currencies":[]}]}}""",
        )
        // getFiatCurrencies needs both the payment method list and the currency list, so both
        // endpoints are served.
        reply(
            "currencies",
            """{"data":[{"id":5,"name":"US Dollar","code":"USD","symbol":"$","decimal":2,"logo":"usd.png","type":"fiat"},
                {"id":9,"name":"Euro","code":"EUR","symbol":"E","decimal":2,"logo":"eur.png","type":"fiat"}]}""",
        )

        val fiat = (repository.getFiatCurrencies() as UiState.Success<List<Currency>>).data

        // The ids come out in the order the currencies endpoint lists them.
        assertEquals(listOf(5, 9), fiat.map { it.id })
    }

    @Test
    fun depositValidationReportsTheFailedCheckAndHttpErrorsTheirMessage() = runBlocking {
        // The overall ok is false. Of the two checks, only the amount check failed, and its
        // message is the one expected back, not the passing kyc message.
        reply("deposits/payments/validation", """{"status":true,"data":{"ok":false,"checks":{"kyc":{"ok":true,"message":"Verified"},"amount":{"ok":false,"message":"Minimum deposit is 10."}}}}""")
        // The arguments map to payment method 2, currency 5 and amount 5, as the recorded body
        // shows.
        assertEquals(UiState.Success(DepositValidationResult(false, "Minimum deposit is 10.")), deposits.validate(2, 5, 5))
        // The integer amount is sent as the string "5".
        assertEquals("""{"payment_method":2,"currency_id":5,"amount":"5"}""", server.takeRequest().body.readUtf8())

        // For a 422 with a field error map, the expected message is the first message listed for
        // amount.
        reply("deposits/payments/validation", """{"errors":{"amount":["The amount must be a number."]}}""", code = 422)
        assertEquals("The amount must be a number.", (deposits.validate(2, 5, 0) as UiState.Error).message)
    }
}
