/*
 * Holds display-ready fields for one accepted savings currency, including whether its rate is
 * personal.
 */
package app.savings

data class SavingsAcceptedCurrencyItem(
    val code: String,
    val name: String,
    val logoUrl: String,
    val apyLabel: String,
    val isPersonalRate: Boolean
)
