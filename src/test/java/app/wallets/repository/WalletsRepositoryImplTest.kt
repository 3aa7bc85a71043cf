/*
 * Runs WalletsRepositoryImpl against a MockWebServer through Retrofit-created WalletApi and
 * AccountStore services. Dispatchers.Unconfined starts its work on the calling thread, so each
 * runBlocking test drives the calls directly. Replies are either queued in request order with
 * server.reply or routed by path through a custom dispatcher. server.requestCount shows which
 * loads reached the network and which were served from the repository's cache. JUnit builds a new
 * instance per test, so every test starts with a fresh server, repository and empty caches.
 */
package app.wallets.repository

import app.core.util.UiState
import app.earning.api.AccountStore
import app.network.ApiUrlResolver
import app.testing.reply
import app.testing.retrofit
import app.testing.testJson
import app.wallet.api.WalletApi
import app.wallet.model.CourseRate
import app.wallet.model.WalletBalance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Balances merged with their currencies, the price cache and the load errors, over WalletApi. */
class WalletsRepositoryImplTest {
    /**
     * Started in the field initializer so retrofit() can be built from it before the repository
     * exists. tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    private val retrofit = server.retrofit()
    private val repository = WalletsRepositoryImpl(
        retrofit.create(WalletApi::class.java),
        retrofit.create(AccountStore::class.java),
        ApiUrlResolver(),
        testJson,
        Dispatchers.Unconfined,
    )

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Queues one currencies reply. The error case pairs it with a failing reply so both requests
     * of loadWallets get an answer.
     */
    private fun replyWithCurrencies() = server.reply(
        """{"status":true,"data":[
            {"id":1,"name":"Tether","code":"USDT","symbol":"T","decimal":2,"logo":"usdt.png","is_base":true},
            {"id":2,"name":"Bitcoin","code":"BTC","symbol":"B","decimal":8,"logo":"https://cdn.example/btc.svg"}]}""",
    )

    @Test
    fun walletsAreBalancesWithTheirCurrencyAndUnknownCurrenciesAreDropped() = runBlocking {
        // Balances and currencies are requested together; the local server answers by path.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = when (request.path) {
                "/api/balances" -> okhttp3.mockwebserver.MockResponse().setBody(
                    """{"status":true,"data":[
                        {"currency_id":2,"balance":"0.5","balanceUsd":"30000","sort":3,"address":"bc1q","hash":null},
                        {"currency_id":9,"balance":"1","balanceUsd":"1"},
                        {"currency_id":1,"balance":null,"balanceUsd":"12.5"}]}""",
                )
                else -> okhttp3.mockwebserver.MockResponse().setBody(
                    """{"status":true,"data":[
                        {"id":1,"name":"Tether","code":"USDT","symbol":"T","decimal":2,"logo":"usdt.png","is_base":true},
                        {"id":2,"name":"Bitcoin","code":"BTC","symbol":"B","decimal":8,"logo":"https://cdn.example/btc.svg"}]}""",
                )
            }
        }

        // The cast fails the test if the load did not end in UiState.Success.
        val wallets = (repository.loadWallets() as UiState.Success<List<WalletBalance>>).data

        // Currency 9 has no matching currency and is dropped, leaving ids 2 and 1.
        assertEquals(listOf(2, 1), wallets.map { it.id })
        val btc = wallets[0]
        assertEquals("0.5", btc.balance)
        assertEquals("30000", btc.balanceUsd)
        assertEquals(3, btc.sort)
        assertEquals("bc1q", btc.address)
        assertEquals("BTC", btc.currency.code)
        // The currency carries a copy of the wallet's balance, here "0.5".
        assertEquals("0.5", btc.currency.balance)
        assertEquals("https://cdn.example/btc.svg", btc.currency.logoUrl)
        val usdt = wallets[1]
        // A null balance becomes an empty string, and a missing sort becomes 0.
        assertEquals("", usdt.balance)
        assertEquals(0, usdt.sort)
        assertEquals("12.5", usdt.currency.balanceUsd)
        // A bare file name is prefixed with the uploads base URL, while the absolute BTC logo URL
        // is kept as is.
        assertEquals("https://api.service.example/uploads/currency_logos/usdt.png", usdt.currency.logoUrl)
        // A second load reuses the cached currencies and asks only for the balances.
        repository.loadWallets()
        // The first load made two requests and the second load one more, for three in total.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun pricesAreCachedUntilAForcedRefreshAndErrorsCarryTheServerMessage() = runBlocking {
        // A single queued reply: a second network call would get no answer.
        server.reply("""{"status":true,"data":[{"currency_id":2,"price":"60000","change_percent_24h":"-1.5"}]}""")
        val first = repository.fetchAllCourseRates(forceRefresh = false)
        assertEquals(UiState.Success(listOf(CourseRate(2, "60000", "-1.5"))), first)
        // Without forceRefresh, the cached list is returned and the request count stays at 1.
        assertEquals(first, repository.fetchAllCourseRates(forceRefresh = false))
        assertEquals(1, server.requestCount)

        server.reply("""{"status":true,"data":[{"currency_id":2,"price":"61000"}]}""")
        // forceRefresh goes to the network again, and a missing change_percent_24h maps to null.
        assertEquals(UiState.Success(listOf(CourseRate(2, "61000", null))), repository.fetchAllCourseRates(forceRefresh = true))

        server.reply("""{"message":"Service unavailable"}""", code = 503)
        // The server's "message" field from the 503 body becomes the error text.
        assertEquals("Service unavailable", (repository.fetchAllCourseRates(forceRefresh = true) as UiState.Error).message)
        server.reply("", code = 500)
        replyWithCurrencies()
        // A 500 with an empty body has no message, so the generic text is used.
        assertEquals("Unable to load wallets.", (repository.loadWallets() as UiState.Error).message)
    }
}
