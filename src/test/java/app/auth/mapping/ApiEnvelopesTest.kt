/*
 * Checks ApiEnvelopes on envelopes whose payload is a string: unwrap returns the data, while a
 * false status or missing data throws ApiException with the message picked as below.
 */
package app.auth.mapping

import auth.api.ApiException
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class ApiEnvelopesTest {
    private val json = Json { ignoreUnknownKeys = true }

    private fun envelope(body: String) = json.decodeFromString(ApiEnvelope.serializer(String.serializer()), body)

    private fun failure(block: () -> Unit): String? = try {
        block()
        // fail throws AssertionError, which the catch does not take, so the null here only gives
        // the try its String? type.
        fail("expected ApiException")
        null
    } catch (e: ApiException) {
        e.message
    }

    @Test
    fun unwrapReturnsDataUnlessStatusIsFalseOrDataIsMissing() {
        assertEquals("x", ApiEnvelopes.unwrap(envelope("""{"data":"x"}""")))
        assertEquals("x", ApiEnvelopes.unwrap(envelope("""{"success":true,"data":"x"}""")))

        // The first entry under errors wins over the top-level message, and a false status throws
        // even though data is present.
        assertEquals("Amount is too low", failure { ApiEnvelopes.unwrap(envelope("""{"status":false,"message":"Validation error","errors":{"amount":["Amount is too low"]},"data":"x"}""")) })
        assertEquals("Nope", failure { ApiEnvelopes.unwrap(envelope("""{"success":false,"message":"Nope"}""")) })
        // With no message at all the text is "Request failed.".
        assertEquals("Request failed.", failure { ApiEnvelopes.checkSuccess(envelope("""{"status":false}""")) })
        // A blank message counts as none, so a missing payload gives "Missing data.".
        assertEquals("Missing data.", failure { ApiEnvelopes.unwrap(envelope("""{"status":true,"message":" "}""")) })

        // checkSuccess alone lets a missing payload through.
        ApiEnvelopes.checkSuccess(envelope("""{"status":true}"""))
        // The object holds only a blank value, so the second argument is returned.
        assertEquals("Server said no", ApiEnvelopes.errorMessage(JsonObject(mapOf("e" to JsonPrimitive(" "))), "Server said no", "d"))
    }
}
