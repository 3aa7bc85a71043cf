/*
 * Tests DepositRepositoryImpl against a MockWebServer, giving each call the reply set just before
 * it and reading back the request it sent. The first test follows one deposit through fees and
 * limits, creation and confirmation, carrying the created transaction id into the confirm call.
 * The second test checks which failures surface the server's message and which a fixed one.
 */
package app.deposit.continuations

import account.DepositFeesLimit
import app.core.util.UiState
import app.deposit.api.DepositConfirmApi
import app.deposit.api.DepositPaymentApi
import app.network.ApiUrlResolver
import app.testing.reply
import app.testing.retrofit
import app.testing.testJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A deposit: its fees and limits, its creation and its confirmation, and the failed steps. */
class DepositRepositoryImplTest {
    /**
     * Started when the instance is built and shut down after each test.
     */
    private val server = MockWebServer().apply { start() }
    private val repository = server.retrofit().let {
        DepositRepositoryImpl(
            it.create(DepositPaymentApi::class.java),
            it.create(DepositConfirmApi::class.java),
            testJson,
            ApiUrlResolver(),
            Dispatchers.Unconfined,
        )
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Takes the next recorded request, so it must be called once per request, in order. It checks
     * that request's path and parses its body as a JSON object.
     */
    private fun sentBody(path: String) = server.takeRequest().let {
        assertEquals("/api/$path", it.path)
        testJson.parseToJsonElement(it.body.readUtf8()).jsonObject
    }

    @Test
    fun depositGoesFromFeesThroughCreationToConfirmation() = runBlocking {
        server.reply("""{"status":true,"data":{"amount":"100","totalFees":2.5,"totalAmount":102.5,"min":"10","max":"1000"}}""")
        val fees = repository.fetchStatus(currencyId = 2, paymentMethodId = 5, amount = "100")
        assertEquals(UiState.Success(DepositFeesLimit("100", 2.5, 102.5, null, null, null, "10", "1000")), fees)
        val feesBody = sentBody("v3/deposit/fees-limit")
        // The amount is sent as the string "100".
        assertEquals("""{"currency_id":2,"payment_method_id":5,"amount":"100"}""", feesBody.toString())

        server.reply("""{"status":true,"data":{"type":"redirect","data":{"transaction_id":41,"verify_url":"https://pay.example/v/41"}}}""")
        // The arguments are currency 2, amount 100, payment method 5 and the metadata map.
        val created = (repository.sendReceipt(2, 100, 5, mapOf("card" to "tok")) as UiState.Success).data
        assertEquals(41, created.transactionId)
        assertEquals("https://pay.example/v/41", created.verifyUrl)
        // The reply carries no payment method, so this 5 comes from the argument.
        assertEquals(5, created.paymentMethodId)
        // Here the amount is sent as a number and the metadata as a nested object.
        assertEquals("""{"currency_id":2,"amount":100,"payment_method":5,"metadata":{"card":"tok"}}""", sentBody("deposits/payments/create").toString())

        server.reply("""{"status":true,"data":{}}""")
        assertEquals(UiState.Success(Unit), repository.updateItem(5, 2, 100, emptyMap(), created.transactionId))
        val confirm = sentBody("deposits/payments/confirm")
        // The number 41 prints without quotes and status prints with them, so status is sent as a
        // JSON string.
        assertEquals("41", confirm["transaction_id"].toString())
        assertEquals("\"success\"", confirm["status"].toString())
    }

    @Test
    fun failedStepsReturnErrorsAndAnHtmlErrorPageNeverReachesTheUser() = runBlocking {
        server.reply("""{"status":false,"message":"Amount too low."}""")
        // A reply with status false gives the fixed fees message, not the server's "Amount too
        // low.".
        assertEquals("Unable to load fees and deposit limits.", (repository.fetchStatus(2, 5, "1") as UiState.Error).message)

        server.reply("""{"message":"Card declined."}""", code = 422)
        // A 422 on creation likewise gives a fixed message.
        assertEquals("Unable to submit deposit details.", (repository.sendReceipt(2, 100, 5, emptyMap()) as UiState.Error).message)

        server.reply("""{"message":"Deposits are paused."}""", code = 503)
        // For the payment method list, a 503 with a JSON message passes that message through.
        assertEquals("Deposits are paused.", (repository.listPaymentMethods() as UiState.Error).message)

        // A body that is not JSON falls back to the fixed list message.
        server.reply("<html>oops</html>", code = 502)
        val page = (repository.listPaymentMethods() as UiState.Error).message
        assertEquals("Unable to load payment methods.", page)
        assertFalse(page.contains("html"))
    }
}
