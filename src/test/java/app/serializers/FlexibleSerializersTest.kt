/*
 * Decodes small JSON snippets into UexHoldRecordDto and BalanceHistoryResponse using the app's
 * Json settings. This fixes how their flexible serializers treat numbers, numeric strings,
 * formatted text, nulls and structured values. Single fields are wrapped by two helpers, and
 * history points are checked both for what they decode to and for which shapes must fail.
 */
package app.serializers

import com.lordavo.app.data.home.remote.dto.BalanceHistoryResponse
import com.lordavo.app.data.home.remote.dto.UexHoldRecordDto
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The serializers as the holds and balance history responses use them, with the app's Json settings. */
class FlexibleSerializersTest {
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    /**
     * The value is inserted raw, so callers pass JSON literals, with quotes for strings.
     */
    private fun usd(value: String): Double? =
        json.decodeFromString<UexHoldRecordDto>("""{"total_amount_usd":$value}""").totalAmountUsd

    private fun amount(value: String): String? =
        json.decodeFromString<UexHoldRecordDto>("""{"amount":$value}""").amount

    @Test
    fun flexibleDoubleReadsNumbersNumericAndFormattedTextAndGivesNullForTheRest() {
        assertEquals(12.5, usd("12.5")!!, 0.0)
        assertEquals(7.0, usd("7")!!, 0.0)
        assertEquals(2.5, usd("\"2.5\"")!!, 0.0)
        // A comma beside a point is read as a thousands separator, while a lone comma is read as
        // the decimal point.
        assertEquals(1234.5, usd("\"1,234.50\"")!!, 0.0)
        assertEquals(1.5, usd("\"1,5\"")!!, 0.0)
        // Non-numeric text, an empty string, null, objects and arrays all give null instead of
        // failing the decode.
        assertNull(usd("\"n/a\""))
        assertNull(usd("\"\""))
        assertNull(usd("null"))
        assertNull(usd("{\"v\":1}"))
        assertNull(usd("[1]"))
    }

    @Test
    fun flexibleHoldAmountKeepsTheTextAsSentAndDropsBlankAndStructuredValues() {
        assertEquals("10.50", amount("\"10.50\""))
        // String values are kept exactly as sent, including padding and trailing zeros.
        assertEquals(" 3 ", amount("\" 3 \""))
        assertEquals("12", amount("12"))
        // Bare literals keep their JSON text, so 1e3 is not expanded and true becomes "true".
        assertEquals("1e3", amount("1e3"))
        assertEquals("0.10", amount("0.10"))
        assertEquals("true", amount("true"))
        // A blank string gives null, as do null, objects and arrays.
        assertNull(amount("\"   \""))
        assertNull(amount("null"))
        assertNull(amount("{\"a\":1}"))
        assertNull(amount("[\"1\"]"))
    }

    @Test
    fun balanceHistoryPointsReadArraysAndObjects() {
        val points = json.decodeFromString<BalanceHistoryResponse>(
            """{"status":true,"data":[
                [12.5, 1700000000],
                ["7", "1700000100"],
                {"value":"n/a","usd":3,"time":5},
                {"amount":"4.25","timestamp":"x","time":9},
                {}
            ]}""",
        ).data
        // Arrays read as value then timestamp. The third point takes its value 3 from usd because
        // value is n/a. The fourth takes its time 9 from time because timestamp is x. An empty
        // object gives zeros.
        assertEquals(listOf(12.5, 7.0, 3.0, 4.25, 0.0), points.map { it.value })
        assertEquals(listOf(1700000000L, 1700000100L, 5L, 9L, 0L), points.map { it.timestamp })
    }

    @Test
    fun malformedBalanceHistoryPointsFailTheDecode() {
        val malformed = listOf(
            "[12.5]",              // no timestamp
            "[12.5, 1700000000.5]", // fractional timestamp
            "[{\"v\":1}, 1]",       // structured value
            "\"12.5\"",             // neither array nor object
            "12.5",
        )
        for (point in malformed) {
            // Any exception is captured, so a point that decodes without error is the only way to
            // fail the first check.
            val error = runCatching {
                json.decodeFromString<BalanceHistoryResponse>("""{"data":[$point]}""")
            }.exceptionOrNull()
            assertTrue("$point must not decode", error != null)
            // Only the two points that are neither array nor object must fail with
            // SerializationException; the others may fail in any way.
            if (point.startsWith("\"") || point == "12.5") {
                assertTrue(error is SerializationException)
            }
        }
    }
}
