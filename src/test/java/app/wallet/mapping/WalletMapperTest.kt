/*
 * Decodes JSON fixtures with a lenient Json setup into the wallet DTOs and passes them to
 * mapAboutData, mapChartData and mapHoldRecord. Each test then checks the formatted strings and
 * values. Every test first maps a full response and then sparse or edge inputs, such as a blank
 * symbol, missing points or a zero amount. Some chart cases build the DTO directly with named
 * arguments instead of decoding JSON.
 */
package app.wallet.mapping

import com.lordavo.app.data.home.remote.dto.UexHoldRecordDto
import com.lordavo.app.data.wallets.remote.dto.WalletAboutDataDto
import com.lordavo.app.data.wallets.remote.dto.WalletChartDataDto
import java.time.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Wallet detail responses (about, chart, holds) decoded and mapped to the models the screen shows. */
class WalletMapperTest {
    /**
     * Unknown keys are skipped and lenient mode accepts unquoted literals. coerceInputValues turns
     * a null or unknown value for a non-null field into that field's default.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    @Test
    fun aboutStatsAreShortenedAndTheSymbolFollowsTheSupplies() {
        val about = mapAboutData(
            json.decodeFromString<WalletAboutDataDto>(
                """{"text":"About ETH","symbol":"ETH","honeypot_risk":"low",
                    "stats":{"market_cap":1500000,"supply":2500,"total_supply":3000000000}}""",
            ),
        )
        assertEquals("About ETH", about.text)
        // 1500000 becomes 1.50 with an M suffix and a leading dollar sign, kept to two decimals.
        assertEquals("$1.50M", about.marketCap)
        // 2500 becomes 2.50K, and the supplies carry the symbol where the market cap does not.
        assertEquals("2.50K ETH", about.circulatingSupply)
        assertEquals("3.00B ETH", about.totalSupply)
        assertEquals("low", about.honeypotRisk)

        // The symbol is blank, so supply 12 shows as "12.00" with no suffix and no symbol. A
        // missing market_cap maps to null.
        val bare = mapAboutData(json.decodeFromString<WalletAboutDataDto>("""{"symbol":" ","stats":{"supply":12}}"""))
        assertEquals("12.00", bare.circulatingSupply)
        assertNull(bare.marketCap)
    }

    @Test
    fun chartPointsAreParsedSortedAndTheChangeIsSigned() {
        val chart = mapChartData(
            json.decodeFromString<WalletChartDataDto>(
                """{"interval":"1d","now_price":"105.5","price_by_interval":"100","change_percent":"5",
                    "points":[{"price":"101","time":"2024-01-02 10:00"},{"price":"100","time":"2024-01-01"},
                    {"price":"102","time":"2024-01-02T12:00:00Z"}]}""",
            ),
        )
        // The price keeps its own digits ("105.5") rather than being padded to two decimals.
        assertEquals("$105.5", chart.priceText)
        // A positive change gains a "+" sign and a "%" suffix.
        assertEquals("+5%", chart.changePercentText)
        assertTrue(chart.changeIsPositive)
        // The points come out in time order (100, 101, 102), not in input order (101, 100, 102).
        assertEquals(listOf(100.0, 101.0, 102.0), chart.points.map { it.value })
        // Three time formats are accepted: date plus minutes, date only and ISO instant. All are
        // read as UTC, and a date alone means midnight.
        assertEquals(
            listOf("2024-01-01T00:00:00Z", "2024-01-02T10:00:00Z", "2024-01-02T12:00:00Z").map { Instant.parse(it).toEpochMilli() },
            chart.points.map { it.date.time },
        )

        // The input already has "-" and "%". Neither is doubled, and the minus marks the change as
        // falling.
        val falling = mapChartData(json.decodeFromString<WalletChartDataDto>("""{"now_price":"90","change_percent":"-2.5%"}"""))
        assertEquals("-2.5%", falling.changePercentText)
        assertFalse(falling.changeIsPositive)
        assertEquals("$90", falling.priceText)
        // A small price is not rounded away: 0.0001 stays "0.0001".
        assertEquals("$0.0001", mapChartData(WalletChartDataDto(nowPrice = "0.0001")).priceText)
        // No points: a line from the interval price a day ago to the current price.
        assertEquals(listOf(0.0, 90.0), falling.points.map { it.value })
        // The two fallback points are one day apart, allowing one second of slack. The first value
        // is 0.0 because price_by_interval is absent.
        assertEquals(86_400_000.0, (falling.points[1].date.time - falling.points[0].date.time).toDouble(), 1_000.0)

        // Zero and a blank change both give "0%", with no sign.
        assertEquals("0%", mapChartData(WalletChartDataDto(changePercent = "0")).changePercentText)
        assertEquals("0%", mapChartData(WalletChartDataDto(changePercent = " ")).changePercentText)
    }

    @Test
    fun holdRecordSumsTheWalletCurrencyAmountsAndSkipsOtherWallets() {
        val record = json.decodeFromString<UexHoldRecordDto>(
            """{"id":8,"amount":"1.5","currency_id":3,"type":1,"type_name":"DEPOSIT","expired_at":"2024-06-01",
                "currencies":[{"currency_id":3,"amount":2},{"currency_id":3,"usd_amount":"0.5"},{"currency_id":4,"amount":"9"}],
                "items":[{"unlock_at":""},{"unlock_at":"2024-05-01"},{"unlock_at":"2024-04-01"}]}""",
        )
        // For wallet 3, the expected 4 matches the record's 1.5 plus the 2 and 0.5 of the two
        // currency-3 entries. The currency-4 entry is left out.
        val hold = mapHoldRecord(record, 3)!!
        assertEquals("4", hold.amount)
        assertEquals(3, hold.currencyId)
        assertEquals(8, hold.id)
        // The blank unlock_at is skipped, and of 2024-05-01 and 2024-04-01 the later date is
        // chosen.
        assertEquals("2024-05-01", hold.unlockAt)
        assertEquals("2024-06-01", hold.expiredAt)

        // For wallet 4, only the single entry of 9 counts.
        assertEquals("9", mapHoldRecord(record, 4)!!.amount)
        // No entry and no record amount for currency 5 means no hold at all.
        assertNull(mapHoldRecord(record, 5))
        // A zero amount yields null rather than a hold of "0".
        assertNull(mapHoldRecord(json.decodeFromString<UexHoldRecordDto>("""{"currency_id":3,"amount":"0"}"""), 3))
    }
}
