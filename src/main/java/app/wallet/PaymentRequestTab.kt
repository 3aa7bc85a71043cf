/*
 * Turns raw numeric strings into price and percent-change display text, showing "--" for null or
 * blank input.
 */
package app.wallet

import app.core.util.ValueFormat
import kotlin.math.abs

fun formatUsdPrice(price: String?): String {
    if (price.isNullOrBlank()) return "--"
    return "$${ValueFormat.formatDecimal(8, price, true)}"
}

// Returns the signed percent text and whether the change is non-negative.
fun formatChangePercent(changePercent: String?): Pair<String, Boolean> {
    if (changePercent.isNullOrBlank()) return "--" to true
    val value = ValueFormat.parseDoubleOrZero(changePercent)
    val isPositive = value >= 0
    val sign = if (isPositive) "+" else "-"
    // Formats the absolute value so the sign chosen above is the only one shown; a zero change
    // counts as non-negative and gets "+".
    val formatted = ValueFormat.formatDecimal(2, abs(value).toString(), false)
    return "$sign${formatted}%" to isPositive
}
