/*
 * Tests ExchangeRepositoryImpl through a Retrofit ExchangeApi pointed at a MockWebServer, with
 * testJson and Dispatchers.Unconfined, so every call finishes inside runBlocking. Each test queues
 * replies or installs a dispatcher, calls the repository, then checks the UiState it returns and
 * the requests the server recorded. The tests cover the rate quote and its error message, the
 * exchange call with its one-time password, and the offered currencies merged with balances. The
 * server starts when the test object is built and shuts down after each test.
 */
package exchange.repository

import app.core.util.UiState
import app.exchange.api.ExchangeApi
import app.exchange.model.CreateExchangeResult
import app.exchange.model.ExchangeFee
import app.exchange.model.ExchangeRate
import app.network.ApiUrlResolver
import app.testing.reply
import app.testing.retrofit
import app.testing.testJson
import currency.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The exchange quote (rate), the exchange itself and the currencies offered, over ExchangeApi. */
class ExchangeRepositoryImplTest {
    /**
     * The server is started at construction, so its URL exists before the Retrofit client below is
     * built from it.
     */
    private val server = MockWebServer().apply { start() }
    private val repository = ExchangeRepositoryImpl(
        server.retrofit().create(ExchangeApi::class.java),
        ApiUrlResolver(),
        testJson,
        Dispatchers.Unconfined,
    )

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun quoteSendsThePairAndMapsFeesAndAFailedQuoteReturnsTheServerMessage() = runBlocking {
        server.reply(
            """{"status":true,"data":{"rate":"0.98","convert":"9.8","commission":"0.2","rate_usd":"1",
                "fees":[{"id":1,"code":"USDT","amount":"0.2"}]}}""",
        )

        // reverse = true is sent as fee_other_currency: true, next to the pair and the amount
        // string.
        val rate = repository.getExchangeRate(1, 2, "10", reverse = true)

        // Each response string maps field by field into ExchangeRate, and each fees entry becomes
        // an ExchangeFee.
        assertEquals(UiState.Success(ExchangeRate("0.98", "9.8", "0.2", "1", listOf(ExchangeFee(1, "USDT", "0.2")))), rate)
        val request = server.takeRequest()
        assertEquals("/api/exchanges/v2/rate", request.path)
        // The body is compared as an exact string, so key names, key order and the amount staying
        // a string all matter.
        assertEquals("""{"from":1,"to":2,"amount":"10","fee_other_currency":true}""", request.body.readUtf8())

        // A 422 reply with a message becomes UiState.Error carrying that message.
        server.reply("""{"message":"Amount is below the minimum."}""", code = 422)
        assertEquals("Amount is below the minimum.", (repository.getExchangeRate(1, 2, "0.01", null) as UiState.Error).message)
    }

    @Test
    fun exchangeSendsTheSecondFactorAndTakesTheNestedTransactionId() = runBlocking {
        server.reply(
            """{"status":true,"data":{"convert":"9.8","currency_from":{"id":1,"code":"USDT","name":"Tether","symbol":"T","logo":"u.png","decimal":2},
                "currency_to":{"id":2,"code":"BTC","name":"Bitcoin","symbol":"B","logo":"b.png","decimal":8},"transaction":{"id":44,"pdf_url":"https://x/r.pdf"}}}""",
        )

        // code is expected in the request body as one_time_password, as checked below.
        val result = repository.createExchange(1, 2, "10", false, code = "123456", token = null)

        // The currency codes come from the nested currency_from and currency_to objects, and 44
        // and the pdf URL come from the nested transaction. The fourth field is null.
        assertEquals(UiState.Success(CreateExchangeResult("9.8", "USDT", "BTC", null, 44, "https://x/r.pdf")), result)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"one_time_password\":\"123456\""))
    }

    @Test
    fun offeredCurrenciesAreBaseOnesWithTheirBalancesAndLoadOnce() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            // Requests to /api/balances get the balances; any other path gets the currency list.
            // In that list, ${'$'} writes a literal dollar sign for the $UEX code inside the raw
            // string.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path == "/api/balances") {
                    """{"status":true,"data":[{"currency_id":1,"balance":"5","balanceUsd":null}]}"""
                } else {
                    """{"status":true,"data":[
                        {"id":1,"code":"USDT","name":"Tether","symbol":"T","logo":"u.png","decimal":2,"balance":"0","balance_usd":"0","is_base":true},
                        {"id":3,"code":"${'$'}UEX","name":"Uex","symbol":"U","logo":"x.png","decimal":2,"is_base":true},
                        {"id":4,"code":"DOGE","name":"Doge","symbol":"D","logo":"d.png","decimal":2,"is_base":false}]}"""
                },
            )
        }

        repository.refresh(force = false)
        // The second refresh without force must not fetch again. The total of two requests, one
        // per endpoint, checks this.
        repository.refresh(force = false)

        val currencies = (repository.getSession().value as UiState.Success<List<Currency>>).data
        // Only USDT is kept: DOGE has is_base false, and $UEX is absent even though it is marked
        // base.
        assertEquals(listOf("USDT"), currencies.map { it.code })
        // The balance "5" from the balances endpoint replaces the list's "0". The balances entry's
        // null balanceUsd leaves the list's "0" in place.
        assertEquals("5", currencies[0].balance)
        assertEquals("0", currencies[0].balanceUsd)
        assertEquals(2, server.requestCount)
    }
}
