/*
 * Turns wallet DTOs into display models: an about block with compact-formatted stats, a chart
 * snapshot with price text, signed change text and dated points, and a hold item totalled for one
 * currency id. Chart point dates come from resolvePointDate, which tries the shared formatter
 * lists in a fixed order and, when no pattern parses, places the point by its position using
 * stepDays and daysAgoDate. The formatter lists are top-level values shared by every call and are
 * tried in list order, so the first pattern that parses wins.
 */
package app.wallet.mapping

import app.core.util.ValueFormat
import app.earnings.model.BalanceChartPoint
import app.wallet.model.WalletAboutInfo
import app.wallet.model.WalletChartSnapshot
import app.wallet.model.WalletHoldCurrency
import app.wallet.model.WalletHoldItem
import com.lordavo.app.data.home.remote.dto.UexHoldRecordDto
import com.lordavo.app.data.wallets.remote.dto.WalletAboutDataDto
import com.lordavo.app.data.wallets.remote.dto.WalletChartDataDto
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

private val monthFormatter = DateTimeFormatter.ofPattern("yyyy-MM", Locale.US)
private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
/**
 * A pattern fails on leftover text, so a value that includes seconds is rejected by the
 * minutes-only pattern and falls through to the seconds pattern.
 */
private val dateTimeFormatters: List<DateTimeFormatter> = listOf(
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US),
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US),
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH", Locale.US),
    DateTimeFormatter.ISO_LOCAL_DATE_TIME,
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
)
/**
 * Used only after Instant.parse fails; the Z patterns accept numeric offsets written without a
 * colon.
 */
private val instantFormatters: List<DateTimeFormatter> = listOf(
    DateTimeFormatter.ISO_OFFSET_DATE_TIME,
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US),
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
)

internal fun mapAboutData(dto: WalletAboutDataDto): WalletAboutInfo {
    // The symbol is reduced to a leading space plus the symbol, or to nothing when null or blank,
    // so supply values read like "1.50M XYZ" or "1.50M".
    val symbol = dto.symbol?.takeIf { it.isNotBlank() }?.let { " $it" }.orEmpty()
    return WalletAboutInfo(
        text = dto.text,
        marketCap = dto.stats?.marketCap?.let { "$${formatCompact(it.toDouble())}" },
        circulatingSupply = dto.stats?.supply?.let { "${formatCompact(it.toDouble())}$symbol" },
        totalSupply = dto.stats?.totalSupply?.let { "${formatCompact(it.toDouble())}$symbol" },
        contractSecurity = dto.contractSecurity,
        honeypotRisk = dto.honeypotRisk
    )
}

/**
 * A blank change passes the isPositive test, because it neither starts with "-" nor equals a zero
 * form, so the blank branch shows "0%" while changeIsPositive stays true. "1.5" becomes "+1.5%",
 * "-2" becomes "-2%", and "0.00" becomes "0.00%" with changeIsPositive false.
 */
internal fun mapChartData(dto: WalletChartDataDto): WalletChartSnapshot {
    val currentPrice = ValueFormat.parseDoubleOrZero(dto.nowPrice)
    val previousPrice = ValueFormat.parseDoubleOrZero(dto.priceByInterval)
    val trimmedChange = dto.changePercent.orEmpty().trim()
    val normalizedChange = if (trimmedChange.contains("%")) trimmedChange else "$trimmedChange%"
    val isPositive = !trimmedChange.startsWith("-") && trimmedChange != "0" && trimmedChange != "0.00"
    val changePercentText = when {
        !isPositive -> normalizedChange
        trimmedChange.isBlank() -> "0%"
        else -> "+$normalizedChange"
    }

    val points = (dto.points.orEmpty())
        .mapIndexed { index, point ->
            val reverseIndex = (dto.points.orEmpty().size - 1 - index).coerceAtLeast(0)
            val pointDate = resolvePointDate(
                interval = dto.interval,
                time = point.time,
                index = reverseIndex,
                total = dto.points.orEmpty().size
            )
            BalanceChartPoint(
                value = ValueFormat.parseDoubleOrZero(point.price),
                date = pointDate
            )
        }
        .sortedWith(compareBy { it.date.time })
        .ifEmpty {
            // With no points, a flat two-point line is built: the previous price 86,400,000 ms
            // (one day) before now, and the current price at now.
            listOf(
                BalanceChartPoint(previousPrice, Date(System.currentTimeMillis() - 86_400_000L)),
                BalanceChartPoint(currentPrice, Date())
            )
        }

    // Whole values print without decimals (2.0 gives "$2"), and other finite values go through
    // BigDecimal so no exponent appears (0.00001 gives "$0.00001"). NaN and infinity fail the
    // first test and print through toString.
    return WalletChartSnapshot(
        points = points,
        priceText = "$${if (currentPrice == currentPrice.toLong().toDouble()) currentPrice.toLong().toString() else if (currentPrice.isFinite()) BigDecimal.valueOf(currentPrice).stripTrailingZeros().toPlainString() else currentPrice.toString()}",
        changePercentText = changePercentText,
        changeIsPositive = isPositive
    )
}

private fun resolvePointDate(
    interval: String?,
    time: String,
    index: Int,
    total: Int
): Date {
    val normalizedInterval = interval.orEmpty().lowercase(Locale.US)
    val parsedTime = time.trim()
    // A blank time skips every pattern. Otherwise the order is year-month, plain date, the local
    // date-time list, Instant.parse, then the offset list. Local forms are read as UTC.
    if (parsedTime.isNotEmpty()) {
        try {
            return Date.from(YearMonth.parse(parsedTime, monthFormatter).atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC))
        } catch (_: Throwable) {
        }
        try {
            return Date.from(LocalDate.parse(parsedTime, dateFormatter).atStartOfDay().toInstant(ZoneOffset.UTC))
        } catch (_: Throwable) {
        }
        for (formatter in dateTimeFormatters) {
            try {
                return Date.from(LocalDateTime.parse(parsedTime, formatter).toInstant(ZoneOffset.UTC))
            } catch (_: DateTimeParseException) {
            }
        }
        try {
            return Date.from(Instant.parse(parsedTime))
        } catch (_: Throwable) {
        }
        for (formatter in instantFormatters) {
            try {
                return Date.from(Instant.from(formatter.parse(parsedTime)))
            } catch (_: DateTimeParseException) {
            }
        }
    }

    // Unparseable time: spread the points evenly back over the interval.
    return when (normalizedInterval) {
        "1h" -> Date.from(Instant.now().minus(stepDays(index, total, 60), ChronoUnit.MINUTES))
        "1d" -> Date.from(Instant.now().minus(stepDays(index, total, 24), ChronoUnit.HOURS))
        "1w" -> daysAgoDate(index, total, 7)
        "1m" -> daysAgoDate(index, total, 30)
        "1y" -> Date.from(YearMonth.now(ZoneOffset.UTC).minusMonths(stepDays(index, total, 12)).atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC))
        "all_time" -> Date.from(YearMonth.now(ZoneOffset.UTC).minusMonths(stepDays(index, total, (total - 1).coerceAtLeast(1))).atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC))
        else -> daysAgoDate(index, total, 30)
    }
}

/**
 * Returns the point's share of the window, rounded. The unit is whatever the caller applies:
 * minutes, hours, days or months. For example, index 2 of total 5 in a 24 window gives 2 / 4 * 24
 * = 12. A total of 0 or 1 returns 0, which avoids dividing by zero.
 */
private fun stepDays(index: Int, total: Int, windowDays: Int): Long {
    if (total <= 1) return 0
    val ratio = index.toDouble() / (total - 1).toDouble()
    return ratio.times(windowDays).roundToLong().coerceAtLeast(0)
}

/**
 * Gives UTC midnight of the day that lies stepDays days before today in UTC.
 */
private fun daysAgoDate(index: Int, total: Int, windowDays: Int): Date {
    val daysAgo = stepDays(index, total, windowDays)
    return Date.from(LocalDate.now(ZoneOffset.UTC).minusDays(daysAgo).atStartOfDay().toInstant(ZoneOffset.UTC))
}

/**
 * Values under 1,000, including negatives, print with two decimals and no suffix. So 999.999 gives
 * "1000.00", while 1,500,000 gives "1.50M".
 */
private fun formatCompact(value: Double): String {
    return when {
        value >= 1_000_000_000 -> String.format(Locale.US, "%.2fB", value / 1_000_000_000)
        value >= 1_000_000 -> String.format(Locale.US, "%.2fM", value / 1_000_000)
        value >= 1_000 -> String.format(Locale.US, "%.2fK", value / 1_000)
        else -> String.format(Locale.US, "%.2f", value)
    }
}

/**
 * Adds up the amount for currencyId from the record's own amount and from each matching currency
 * entry. It returns null when nothing matches or the total is zero or less.
 */
internal fun mapHoldRecord(
    dto: UexHoldRecordDto,
    currencyId: Int
): WalletHoldItem? {
    var found = false
    var totalAmount = 0.0

    dto.currencyId?.takeIf { it == currencyId }?.let {
        found = true
        // A matching top-level id counts as found even when its amount is null, which adds 0.
        totalAmount += dto.amount?.let { value -> ValueFormat.parseDoubleOrZero(value) } ?: 0.0
    }

    dto.currencies
        .orEmpty()
        .filter { it.currencyId == currencyId }
        .forEach { currency ->
            found = true
            // A currency's amount is used when present. Only a null amount falls back to
            // usdAmount, then to 0.
            totalAmount += currency.amount?.let { ValueFormat.parseDoubleOrZero(it) } ?: currency.usdAmount ?: 0.0
        }

    if (!found || totalAmount <= 0.0) return null

    // The record-level value wins when not blank. Otherwise the first non-blank value in item
    // order is taken, not the smallest one.
    val earliestUnlockAt = dto.unlockAt
        ?.takeIf { it.isNotBlank() }
        ?: dto.items.orEmpty()
            .firstNotNullOfOrNull { item -> item.unlockAt?.takeIf { it.isNotBlank() } }

    val earliestExpiresAt = dto.expiredAt
        ?.takeIf { it.isNotBlank() }
        ?: dto.items.orEmpty()
            .firstNotNullOfOrNull { item -> item.expiredAt?.takeIf { it.isNotBlank() } }

    // The currencies are mapped here and carried on the item.
    val holdCurrencies = dto.currencies?.map {
        // Every currency entry is carried over, including those whose id differs from currencyId.
        WalletHoldCurrency(
            currencyId = it.currencyId,
            currencyCode = it.currencyCode,
            currencyFrom = it.currencyFrom,
            currencyTo = it.currencyTo,
            amount = it.amount,
            usdAmount = it.usdAmount
        )
    }.orEmpty()

    return WalletHoldItem(
        id = dto.id,
        amount = BigDecimal.valueOf(totalAmount).stripTrailingZeros().toPlainString(),
        currencyId = currencyId,
        transactionId = dto.transactionId,
        type = dto.type,
        typeName = dto.typeName,
        depositAt = dto.depositAt,
        unlockAt = earliestUnlockAt,
        expiredAt = earliestExpiresAt,
        holdDays = dto.holdDays,
        totalAmountUsd = dto.totalAmountUsd,
        currencies = holdCurrencies
    )
}
