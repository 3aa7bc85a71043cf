/*
 * Fixes how values are read from response JSON: the minimum limit and first failure message from
 * error bodies, ValueText's text form of a value, and order amounts that arrive as numbers or
 * strings.
 */
package app.api.errors

import app.response.findErrorMessage
import app.serializers2.FlexibleOrderAmountSerializer
import app.text.ValueText
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseParsingTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Serializable
    private data class Order(@Serializable(with = FlexibleOrderAmountSerializer::class) val amount: String?)

    @Test
    fun minimumLimitIsReadFromErrorsAmountBeforeTheMessage() {
        val body = """{"message":"Amount must be at least 7","errors":{"amount":["Less than the minimum limit 25.5"]}}"""
        /**
         * The errors.amount entry wins over the message, so 25.5 is read, not 7.
         */
        assertEquals("25.5", findMinimumLimit(json, body))
        assertEquals("7", findMinimumLimit(json, """{"message":"Amount must be at least 7"}"""))
        /**
         * A plain string under errors.amount works as well as a list; in the next case the
         * sentence's trailing period is not taken into the number.
         */
        assertEquals("3", findMinimumLimit(json, """{"errors":{"amount":"min 3"}}"""))
        assertEquals("7", findMinimumLimit(json, """{"message":"Amount must be at least 7."}"""))
        /**
         * A null errors field falls back to the message.
         */
        assertEquals("4", findMinimumLimit(json, """{"message":"Amount must be at least 4","errors":null}"""))
        assertNull(findMinimumLimit(json, """{"message":"Try again"}"""))
        /**
         * A JSON array and text that is not JSON both give null instead of throwing.
         */
        assertNull(findMinimumLimit(json, "[1,2]"))
        assertNull(findMinimumLimit(json, "not json"))
    }

    @Test
    fun errorMessageIsTheFirstNonBlankMessageOfAFailedObject() {
        val nested = json.parseToJsonElement(
            """{"ok":true,"data":{"ok":false,"message":"  "},"results":[{"ok":"maybe","message":"no"},{"ok":false,"message":" Card declined "}]}""",
        )
        // The search walks nested objects and arrays: the top level has ok true, data fails but
        // its message is blank, and ok "maybe" is not false, so the trimmed message of the last
        // result is returned.
        assertEquals("Card declined", findErrorMessage(nested))
        assertNull(findErrorMessage(json.parseToJsonElement("""{"ok":true,"message":"done"}""")))
    }

    @Test
    fun valueTextKeepsStringsAndNormalizesNumbers() {
        assertEquals("12.5", ValueText.toText(JsonPrimitive(" 12.5 ")))
        assertNull(ValueText.toText(JsonPrimitive("   ")))
        // Numbers come out with a decimal part, so 12 reads "12.0", while strings keep their own
        // digits after trimming.
        assertEquals("12.0", ValueText.toText(JsonPrimitive(12)))
        assertNull(ValueText.toText(buildJsonObject { put("amount", 1) }))
        assertNull(ValueText.toText(null))
    }

    @Test
    fun orderAmountsMayComeAsNumbersOrStrings() {
        // Unlike ValueText, the serializer keeps the number's text, trailing zero included.
        assertEquals("12.50", json.decodeFromString(Order.serializer(), """{"amount":12.50}""").amount)
        assertEquals("12.50", json.decodeFromString(Order.serializer(), """{"amount":"12.50"}""").amount)
        assertEquals("""{"amount":"3"}""", json.encodeToString(Order.serializer(), Order("3")))
        assertEquals("""{"amount":null}""", Json { explicitNulls = true }.encodeToString(Order.serializer(), Order(null)))
    }
}
