/*
 * Tests the string helpers in ValueFormat, UrlBuilder and OtpErrorDetector with fixed inputs and
 * expected outputs. The covered cases are decimal truncation and grouping, comma handling,
 * half-even rounding, signed and trimmed forms, clock and profit texts, date parsing with
 * fallbacks, image URL resolution and OTP error matching. The JVM default time zone is set to UTC
 * before each test and restored after it, so local-time outputs do not depend on the machine.
 */
package app.core.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

class FormatHelpersTest {
    /**
     * setDefault changes the zone for the whole process, so the old zone is kept here and restored
     * in restoreZone to avoid leaking into other tests.
     */
    private lateinit var savedZone: TimeZone

    @Before
    fun useUtc() {
        savedZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(savedZone)
    }

    @Test
    fun decimalsAreTruncatedGroupedAndKeepTheirSign() {
        // 1.239 is truncated to 1.23, not rounded to 1.24.
        assertEquals("1.23", ValueFormat.formatDecimal(2, "1.239", false))
        assertEquals("100", ValueFormat.formatDecimal(2, "100", true))
        assertEquals("1,234,567.89", ValueFormat.formatDecimal(2, "1234567.891", true))
        // The minus sign is kept and the trailing zero is dropped.
        assertEquals("-0.5", ValueFormat.formatDecimal(2, "-0.50", false))
        // Text that does not parse comes back unchanged.
        assertEquals("abc", ValueFormat.formatDecimal(2, "abc", false))
        // The unit goes before the number by default, and after it when prependUnit is false.
        assertEquals("USD 1,234.5", ValueFormat.formatWithUnit(2, "1234.5", "USD"))
        assertEquals("1,234.5 USD", ValueFormat.formatWithUnit(2, "1234.5", "USD", prependUnit = false))
    }

    @Test
    fun commasReadAsThousandsOnlyBesideAPoint() {
        // A lone comma is read as the decimal separator, while beside a point, as on the next
        // line, it is a thousands separator.
        assertEquals("1.5", ValueFormat.formatDecimal(2, "1,5", false))
        assertEquals("1,234.5", ValueFormat.formatDecimal(2, "1,234.5", true))
        // The padding is trimmed before parsing, and the comma reads as a decimal point.
        assertEquals(1.5, ValueFormat.parseDoubleOrZero(" 1,5 "), 0.0)
        assertEquals(0.0, ValueFormat.parseDoubleOrZero("n/a"), 0.0)
        // A blank string gives null instead of zero.
        assertNull(ValueFormat.parseDecimal("   "))
    }

    @Test
    fun moneyAndCryptoRoundHalfEven() {
        assertEquals("1,234.5", ValueFormat.formatMoney(1234.5))
        // 0.125 is an exact tie, and half-even keeps the even digit, giving 0.12.
        assertEquals("0.12", ValueFormat.formatMoney(0.125))
        // The ninth decimal 5 is a tie after the digit 8, which is even, so the result stays
        // 0.12345678.
        assertEquals("0.12345678", ValueFormat.formatCrypto("0.123456785"))
        assertEquals("-1,234.5", ValueFormat.formatCrypto("-1234.50"))
        // An empty string formats as "0".
        assertEquals("0", ValueFormat.formatCrypto(""))
    }

    @Test
    fun signedAndTrimmedDecimals() {
        // A positive value gets a plus sign and loses its trailing zeros.
        assertEquals("+5", ValueFormat.formatSignedDecimal(2, "5.00"))
        assertEquals("-3.45", ValueFormat.formatSignedDecimal(2, "-3.456"))
        // Blank input counts as zero and still gets the plus sign.
        assertEquals("+0", ValueFormat.formatSignedDecimal(2, " "))
        // Only trailing zeros are removed; the inner zero in 1.2304 stays.
        assertEquals("1.2304", ValueFormat.formatTrimmedDecimal("1.230400", false))
        assertEquals("5", ValueFormat.formatTrimmedDecimal("5.000", true))
        assertEquals("-0.0105", ValueFormat.formatTrimmedDecimal("-0.0105", false))
        assertEquals("1,234,567.5", ValueFormat.formatTrimmedDecimal("1234567.5", true))
    }

    @Test
    fun clockAndProfitTexts() {
        assertEquals("01:15", ValueFormat.formatMinutesAsClock(75))
        // Hours are not wrapped at 24, and negative minutes clamp to 00:00.
        assertEquals("25:00", ValueFormat.formatMinutesAsClock(1500))
        assertEquals("00:00", ValueFormat.formatMinutesAsClock(-5))

        // -12.345 is truncated to -12.34 and the percentage is added in brackets.
        val loss = ValueFormat.buildPnlToday("-12.345", "1.5")
        assertEquals("-12.34 USD (1.5%)", loss.valueText)
        assertFalse(loss.isPositive)
        // A zero value with an unparsable percentage yields an empty result.
        assertTrue(ValueFormat.buildPnlToday("0", "abc").isEmpty)
    }

    @Test
    fun datesAreReadInSeveralFormsAndFallBack() {
        // 15:04 at +02:00 is 13:04 UTC, shown as 01:04 PM in the 12-hour form with the seconds
        // dropped.
        assertEquals("01/02/2024 01:04 PM", ValueFormat.formatUtcToLocal("2024-01-02T15:04:05+02:00"))
        assertEquals("2024-01-02 03:04", ValueFormat.formatZonedDateTime("2024-01-02 03:04:05", "yyyy-MM-dd HH:mm"))
        // Unparsable input gives the fallback with its spaces trimmed.
        assertEquals("n/a", ValueFormat.formatZonedDateTime("later", "yyyy-MM-dd", " n/a "))
        // A microsecond fraction is accepted, as is the ISO form with Z on the next line.
        assertEquals("02.01.2024", ValueFormat.formatDateOrFallback("2024-01-02 03:04:05.123456", "dd.MM.yyyy", "-"))
        assertEquals("02.01.2024", ValueFormat.formatDateOrFallback("2024-01-02T03:04:05Z", "dd.MM.yyyy", "-"))
        // With a null fallback, unparsable input gives an empty string.
        assertEquals("", ValueFormat.formatDateOrFallback("soon", "dd.MM.yyyy", null))
        // formatUtcToLocal returns input it cannot parse unchanged.
        assertEquals("soon", ValueFormat.formatUtcToLocal("soon"))
    }

    @Test
    fun relativeImagePathsResolveOnTheImageHost() {
        // A URL that already has a scheme is returned as it is, even with an upper-case scheme.
        assertEquals("HTTPS://cdn.example/a.png", UrlBuilder.resolveUrl("HTTPS://cdn.example/a.png"))
        val rooted = UrlBuilder.resolveUrl("/uploads/icons/a.png")
        val named = UrlBuilder.resolveUrl("a.png")
        // A path that starts with a slash is added to the host root over https, not under /api/.
        assertTrue(rooted.startsWith("https://") && rooted.endsWith("/uploads/icons/a.png"))
        assertFalse(rooted.contains("/api/"))
        // A bare file name resolves on the same host under uploads/user-profile.
        assertEquals(rooted.removeSuffix("/uploads/icons/a.png") + "/uploads/user-profile/a.png", named)
    }

    @Test
    fun otpErrorsNeedAnInvalidWordAndAnOtpWord() {
        // "Invalid" and "code" together count as an OTP error, while "Code required" has no
        // invalid-type word.
        assertTrue(OtpErrorDetector.isOtpError("Invalid code", null))
        assertFalse(OtpErrorDetector.isOtpError("Code required", null))
        // The exception's message is matched too, regardless of case.
        assertTrue(OtpErrorDetector.isChallengeError(null, RuntimeException("Challenge EXPIRED")))
        // An authenticator code error counts as TOTP required and not as an email code error.
        assertTrue(OtpErrorDetector.isTotpRequired("Wrong authenticator code", null))
        assertFalse(OtpErrorDetector.isEmailCodeRequired("Wrong authenticator code", null))
        // The two words may be split between the message and the exception: "invalid" in one and
        // "email code" in the other.
        assertTrue(OtpErrorDetector.isEmailCodeRequired("invalid", IllegalStateException("email code")))
    }
}
