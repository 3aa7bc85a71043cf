/*
 * Converts loosely written number strings and timestamps into display text with fixed US
 * separators. Numbers pass through normalizeNumber, which settles comma versus dot, then
 * BigDecimal truncation or rounding, then comma grouping; unparseable input is mostly returned as
 * given. Timestamps go through parseZonedDateTime, which reads zone-less text as UTC and shifts to
 * the device zone, or parseDateTime, which keeps the written clock time. The object holds only
 * formatters and symbols it never changes, so calls need no order.
 */
package app.core.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object ValueFormat {
    /**
     * Fixes the grouping separator to ',' whatever the device locale, for every grouped number
     * here.
     */
    private val usSymbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    private val displayDateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)
    val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    /**
     * Tried in list order by parseDateTime; the first that parses the sanitized text wins.
     */
    private val parseFormatters: List<DateTimeFormatter> = listOf(
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US),
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS", Locale.US),
        DateTimeFormatter.ISO_LOCAL_DATE_TIME,
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    )

    /**
     * Result of buildPnlToday; isEmpty with blank valueText marks an all-zero day, and isPositive
     * follows the sign of the absolute amount.
     */
    data class PnlTodayFormatted(
        val valueText: String,
        val isPositive: Boolean,
        val isEmpty: Boolean
    )

    /**
     * Keeps every fraction digit up to the last non-zero one, without rounding. Example:
     * "-1234.500" with thousands gives "-1,234.5", and ".25" gives "0.25".
     */
    fun formatTrimmedDecimal(value: String, thousands: Boolean): String {
        // Blank input comes back unchanged; digits are not checked, so groupThousands falls back
        // to the raw integer part when it is not a number.
        val normalized = normalizeNumber(value) ?: return value
        val sign: String
        val rawNumber: String
        when {
            normalized.startsWith("-") -> {
                sign = "-"
                rawNumber = normalized.drop(1)
            }

            normalized.startsWith("+") -> {
                sign = "+"
                rawNumber = normalized.drop(1)
            }

            else -> {
                sign = ""
                rawNumber = normalized
            }
        }

        val dot = rawNumber.indexOf('.')
        val rawIntPart = if (dot >= 0) rawNumber.take(dot) else rawNumber
        val rawFracPart = if (dot >= 0) rawNumber.drop(dot + 1) else ""

        val intPart = if (rawIntPart.isEmpty()) {
            "0"
        } else {
            rawIntPart
        }
        val displayIntPart = if (thousands) {
            groupThousands(intPart)
        } else {
            intPart
        }
        if (rawFracPart.isEmpty()) {
            return sign + displayIntPart
        }

        // An all-zero fraction such as "3.000" prints as the bare integer "3".
        if (rawFracPart.all { it == '0' }) {
            return sign + displayIntPart
        }
        val firstSignificant = rawFracPart.indexOfFirst { it != '0' }
        if (firstSignificant < 0) {
            return sign + displayIntPart
        }
        // the fraction is cut after its last non-zero digit, so only trailing zeros go
        var lastKept = firstSignificant
        // For example, fraction "230400" keeps "2304" and "0105" keeps "0105", so "1.230400" prints
        // as "1.2304".
        while (lastKept + 1 < rawFracPart.length && rawFracPart.substring(lastKept + 1).any { it != '0' }) {
            lastKept++
        }

        return "$sign$displayIntPart.${rawFracPart.substring(0, lastKept + 1)}"
    }

    /**
     * Cuts, never rounds, to at most precision fraction digits, then drops trailing zeros.
     * Example: precision 2 turns "1234.5678" into "1,234.56"; "-0.004" cuts to zero and prints "0"
     * unsigned.
     */
    fun formatDecimal(precision: Int, value: String, grouped: Boolean): String {
        val normalized = normalizeNumber(value) ?: return value
        val isNegative = normalized.startsWith("-")
        val unsignedValue = normalized.removePrefix("-").removePrefix("+")

        val decimal = try {
            BigDecimal(unsignedValue)
        } catch (_: Exception) {
            return value
        }

        val trimmedScale = precision.coerceAtLeast(0)
        val normalizedDecimal = decimal
            .setScale(trimmedScale, RoundingMode.DOWN)
            .stripTrailingZeros()
        // toPlainString avoids exponent form after stripTrailingZeros, so 1200 stays "1200" rather
        // than "1.2E+3".
        val raw = normalizedDecimal.toPlainString()

        val resultText = if (grouped) formatGroupedNumber(raw) else raw
        return when {
            // The sign was removed before parsing and is added back only for a nonzero result when
            // the text lacks one.
            isNegative && normalizedDecimal.signum() != 0 && !resultText.startsWith("-") -> "-$resultText"
            else -> resultText
        }
    }

    /**
     * Example: precision 2, "1000", unit "USD" gives "USD 1,000", or "1,000 USD" when prependUnit
     * is false.
     */
    fun formatWithUnit(precision: Int, value: String, unit: String, prependUnit: Boolean = true): String {
        val formatted = formatDecimal(precision, value, true)
        return when {
            prependUnit -> "$unit $formatted"
            else -> "$formatted $unit"
        }
    }

    /**
     * Amount with its unit, at [decimalPrecision] digits but never more than [truncationDigits];
     * with [includeAbsHoldValue] a negative amount is shown by its absolute value.
     */
    fun formatWithUnit(
        decimalPrecision: Int,
        truncationDigits: Int,
        amount: String,
        symbol: String,
        includeAbsHoldValue: Boolean,
    ): String {
        // Only a leading minus after trimming is removed; the smaller of the two digit limits then
        // serves as the precision.
        val value = if (includeAbsHoldValue) amount.trim().removePrefix("-") else amount
        return formatWithUnit(minOf(decimalPrecision, truncationDigits), value, symbol)
    }

    /**
     * Rounds half-even to two places from the double's shortest decimal text: 1234.567 gives
     * "1,234.57", and 2.50 gives "2.5" since trailing zeros are stripped.
     */
    fun formatMoney(value: Double): String {
        val money = BigDecimal.valueOf(value)
            .setScale(2, RoundingMode.HALF_EVEN)
            .stripTrailingZeros()
            .toPlainString()
        return formatGroupedNumber(money)
    }

    /**
     * Rounds half-even to eight places and groups the integer part; blank input gives "0" and text
     * BigDecimal rejects is returned as given.
     */
    fun formatCrypto(value: String): String {
        val normalized = normalizeNumber(value) ?: return "0"
        val isNegative = normalized.startsWith("-")
        val unsignedValue = normalized.removePrefix("-").removePrefix("+")
        val decimal = try {
            BigDecimal(unsignedValue)
        } catch (_: Exception) {
            return value
        }
        val normalizedDecimal = decimal
            .setScale(8, RoundingMode.HALF_EVEN)
            .stripTrailingZeros()
        val raw = normalizedDecimal.toPlainString()
        val signed = if (isNegative) "-$raw" else raw
        return formatGroupedNumber(signed)
    }

    /**
     * Always prefixes a sign, "+" unless the trimmed text starts with '-'. Examples: "5.00" gives
     * "+5", blank gives "+0", "-1234.567" at precision 2 gives "-1,234.56".
     */
    fun formatSignedDecimal(precision: Int, value: String): String {
        val cleanValue = value.trim()
        val isNegative = cleanValue.startsWith("-")
        val normalized = normalizeNumber(
            cleanValue.removePrefix("-").removePrefix("+")
        ) ?: "0"
        val sign = if (isNegative) "-" else "+"

        val pointIndex = normalized.indexOf('.')
        if (pointIndex >= 0) {
            val fraction = normalized.substring(pointIndex + 1)
            if (fraction.isNotEmpty() && fraction.all { it == '0' }) {
                val integerPart = normalized.take(pointIndex)
                    .ifEmpty { "0" }
                return sign + groupThousands(integerPart)
            }
        }

        if (normalized == "0" || normalized.isEmpty()) {
            return sign + "0"
        }

        return sign + formatDecimal(precision, normalized, true)
    }

    /**
     * Negative minutes count as zero; 125 gives "02:05", and hours above 99 print with more
     * digits.
     */
    fun formatMinutesAsClock(minutes: Int): String {
        val safeMinutes = minutes.coerceAtLeast(0)
        val hours = safeMinutes / 60
        val mins = safeMinutes % 60
        return "${hours.toString().padStart(2, '0')}:${mins.toString().padStart(2, '0')}"
    }

    /**
     * Unparseable inputs count as 0.0. The shown sign comes from the amount alone and the percent
     * prints unsigned: "-12.5" and "-3.2" give "-12.5 USD (3.2%)".
     */
    fun buildPnlToday(absoluteRaw: String, percentRaw: String): PnlTodayFormatted {
        val absolute = parseDoubleOrZero(absoluteRaw)
        val percent = parseDoubleOrZero(percentRaw)

        // Only both values being zero gives an empty result; a zero amount with a nonzero percent
        // shows as "+0 USD (...)".
        if (absolute == 0.0 && percent == 0.0) {
            return PnlTodayFormatted(valueText = "", isPositive = true, isEmpty = true)
        }

        val isPositive = absolute >= 0.0
        val sign = if (isPositive) "+" else "-"
        // Double.toString may yield exponent text such as "1.0E7", which BigDecimal still parses,
        // giving "10,000,000".
        val absFormatted = formatDecimal(
            precision = 2,
            value = abs(absolute).toString(),
            grouped = true
        )
        val percentFormatted = formatDecimal(
            precision = 2,
            value = abs(percent).toString(),
            grouped = false
        )

        return PnlTodayFormatted(
            valueText = "$sign$absFormatted USD ($percentFormatted%)",
            isPositive = isPositive,
            isEmpty = false
        )
    }

    /**
     * The parsed instant is shown in the device's default zone as a 12-hour clock; blank or
     * unparseable input comes back untrimmed.
     */
    fun formatUtcToLocal(value: String): String {
        val zone = ZoneId.systemDefault()
        val normalized = value.trim()
        if (normalized.isEmpty()) return value

        val zonedInstant = parseZonedDateTime(normalized) ?: return value
        val localTime = zonedInstant.withZoneSameInstant(zone)
        return localTime.format(displayDateTimeFormatter)
    }

    fun formatDate(date: Date, pattern: String, zone: ZoneId): String {
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.US)
        return formatter.format(date.toInstant().atZone(zone))
    }

    /**
     * Blank or unparseable value yields the trimmed fallback, which defaults to value itself; a
     * null fallback yields an empty string.
     */
    fun formatZonedDateTime(
        value: String?,
        pattern: String,
        fallback: String? = value
    ): String {
        val zone = ZoneId.systemDefault()
        val normalized = value?.trim().orEmpty().ifEmpty { return fallback?.trim().orEmpty() }
        val zonedDateTime = parseZonedDateTime(normalized) ?: return fallback?.trim().orEmpty()

        return DateTimeFormatter.ofPattern(pattern, Locale.US)
            .format(zonedDateTime.withZoneSameInstant(zone))
    }

    /**
     * Parses through parseDateTime, so any offset is dropped rather than applied and the written
     * clock time is formatted; missing or unparseable input yields the trimmed fallback, or empty
     * for null.
     */
    fun formatDateOrFallback(
        value: String?,
        targetPattern: String,
        fallback: String?
    ): String {
        // zone is a Locale here and only sets the language of month and day names.
        val zone = Locale.US
        val normalized = value?.trim().orEmpty()
        if (normalized.isEmpty()) {
            return fallback?.trim().orEmpty()
        }

        val sourceDate = parseDateTime(normalized)
        if (sourceDate != null) {
            return DateTimeFormatter.ofPattern(targetPattern, zone).format(sourceDate)
        }

        return fallback?.trim().orEmpty()
    }

    private fun parseDateTime(value: String): LocalDateTime? {
        if (value.isEmpty()) return null

        // A trailing UTC marker or numeric offset is removed, and 23 characters is the length of
        // "yyyy-MM-dd HH:mm:ss.SSS", so extra fraction digits are cut off before parsing.
        val sanitized = value.trim().replace(Regex("(Z|[+-]\\d{2}:?\\d{2})$"), "").take(23)
        return parseFormatters.firstNotNullOfOrNull { formatter ->
            runCatching {
                LocalDateTime.parse(sanitized, formatter)
            }.getOrNull()
        }
    }

    /**
     * Strips leading zeros, then groups by three: "0012345" gives "12,345", "" or "000" gives "0";
     * non-integer text such as "1e3" is returned as given.
     */
    private fun groupThousands(value: String): String {
        val normalized = value.trimStart('0').ifEmpty { "0" }

        return try {
            DecimalFormat("#,##0", usSymbols).format(BigInteger(normalized))
        } catch (_: Exception) {
            value
        }
    }

    /**
     * Splits at the first dot only and groups just the integer side: "-1234.5" gives "-1,234.5"
     * and ".5" gives "0.5".
     */
    private fun formatGroupedNumber(value: String): String {
        val sign = if (value.startsWith("-")) "-" else ""
        val unsigned = value.removePrefix("-")
        val parts = unsigned.split('.', limit = 2)
        val integerPart = parts[0].ifEmpty { "0" }
        val fractionPart = parts.getOrNull(1).orEmpty()

        val grouped = groupThousands(integerPart)
        val result = if (fractionPart.isEmpty()) grouped else "$grouped.$fractionPart"
        return if (sign.isEmpty()) result else sign + result
    }

    /**
     * Removes spaces; with both comma and dot the commas are grouping marks ("1,234.5" to
     * "1234.5"), with comma alone it is the decimal mark, so "1 234,5" gives "1234.5" and "1,234"
     * gives "1.234". Blank or null gives null.
     */
    private fun normalizeNumber(value: String?): String? {
        val original = value?.trim().orEmpty().replace(" ", "")
        if (original.isEmpty()) return null

        val normalized = when {
            original.contains(',') && original.contains('.') -> original.replace(",", "")
            original.contains(',') -> original.replace(",", ".")
            else -> original
        }
        return normalized
    }

    fun parseDecimal(value: String?): BigDecimal? {
        val normalized = normalizeNumber(value) ?: return null
        return try {
            BigDecimal(normalized)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Blank or unparseable input is 0.0, indistinguishable from a real zero.
     */
    fun parseDoubleOrZero(value: String?): Double {
        return parseDecimal(value)?.toDouble() ?: 0.0
    }

    /**
     * Tries ISO zoned text, ISO offset text moved to UTC, an ISO instant, then two local patterns
     * read as UTC; each later parser runs only after earlier ones throw, and null means none
     * matched.
     */
    internal fun parseZonedDateTime(value: String): ZonedDateTime? {
        return try {
            ZonedDateTime.parse(value, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        } catch (_: Exception) {
            try {
                OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    .atZoneSameInstant(ZoneOffset.UTC)
            } catch (_: Exception) {
                try {
                    Instant.parse(value).atZone(ZoneOffset.UTC)
                } catch (_: Exception) {
                    try {
                        LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US))
                            .atZone(ZoneOffset.UTC)
                    } catch (_: Exception) {
                        try {
                            LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS", Locale.US))
                                .atZone(ZoneOffset.UTC)
                        } catch (_: Exception) {
                            null
                        }
                    }
                }
            }
        }
    }
}
