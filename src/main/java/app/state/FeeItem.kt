package app.state

/**
 * One fee charged in a given currency; amount stays text.
 */
data class FeeItem(
    val currencyId: Int?,
    val currency: String,
    val amount: String,
)
