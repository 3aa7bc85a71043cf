/*
 * Decodes a fixed transaction detail body with one extra JSON fragment spliced into its data
 * object, then checks how metadata and detail are read. Metadata keeps its known typed parts and
 * gathers the other entries as text, and a metadata value that is not an object gives null. Detail
 * accepts a plain string or an object holding a string, and is null for anything else.
 */
package app.transactions.serializers

import com.lordavo.app.data.transactions.remote.dto.TransactionDetailResponseDto
import com.lordavo.app.data.transactions.remote.dto.TransactionDetailsDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Metadata and detail of GET transactions/by-id/{id}, decoded with the app's Json settings. */
class TransactionSerializersTest {
    /**
     * The same three settings as testJson, so decoding here behaves as it does against the local
     * server.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    /**
     * extra must begin with a comma, since it is appended after the currency object inside data;
     * an empty string leaves metadata and detail out entirely.
     */
    private fun details(extra: String): TransactionDetailsDto = json.decodeFromString<TransactionDetailResponseDto>(
        """{"status":true,"data":{"id":5,"currency_id":1,"uuid":"u-5",
            "transaction_type":{"type":3,"label":"Exchange"},"amount":"10","total_fee":"0.1","total":"10.1",
            "status":"success","created_at":"2024-01-01","updated_at":"2024-01-02",
            "currency":{"name":"Tether","code":"USDT","symbol":"T","decimal":2,"logo":"usdt.png"}$extra}}""",
    ).data

    @Test
    fun metadataKeepsTypedFieldsAndEveryOtherNonBlankPrimitive() {
        val metadata = details(
            ""","metadata":{"exchange_pair":{"pair_id":"p1","from_transaction_id":4,"currencies":["USDT","BTC"]},
                "withdrawal":{"iban":"DE00"},"order":" 77 ","fee":0.5,"ok":true,"empty":"  ","gone":null,
                "nested":{"a":1},"list":[1]}""",
        ).metadata!!
        assertEquals("p1", metadata.exchangePair?.pairId)
        assertEquals(4, metadata.exchangePair?.fromTransactionId)
        assertEquals(listOf("USDT", "BTC"), metadata.exchangePair?.currencies)
        assertEquals("DE00", metadata.withdrawal?.iban)
        // Extra entries keep their order; trimmed strings, numbers and booleans become text, blank
        // strings, null, nested objects and arrays are dropped, and the typed keys are not
        // repeated.
        assertEquals(
            listOf("order" to "77", "fee" to "0.5", "ok" to "true"),
            metadata.extraEntries.map { it.key to it.value },
        )
    }

    @Test
    fun malformedMetadataKeepsItsExtraEntriesAndNonObjectsGiveNull() {
        // An exchange_pair given as a string yields a null exchangePair without losing the other
        // entries.
        val broken = details(""","metadata":{"exchange_pair":"p1","note":"kept"}""").metadata!!
        assertNull(broken.exchangePair)
        assertEquals(listOf("note" to "kept"), broken.extraEntries.map { it.key to it.value })

        // An array or a string in place of metadata gives null metadata rather than a decode
        // failure.
        assertNull(details(""","metadata":["a"]""").metadata)
        assertNull(details(""","metadata":"text"""").metadata)
        assertNull(details("").metadata)
    }

    @Test
    fun detailTakesAStringOrAnObjectAndDropsOtherValues() {
        assertEquals("Paid to Bob", details(""","detail":"Paid to Bob"""").detail?.detail)
        assertEquals("Paid", details(""","detail":{"detail":"Paid"}""").detail?.detail)
        // An object whose detail is itself an object gives null, as do a number, null and an
        // array.
        assertNull(details(""","detail":{"detail":{"x":1}}""").detail)
        assertNull(details(""","detail":42""").detail)
        assertNull(details(""","detail":null""").detail)
        assertNull(details(""","detail":[1]""").detail)
    }
}
