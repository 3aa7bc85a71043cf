/*
 * An exchange rate quote with string amounts and a list of fees.
 */
package app.exchange.model

data class ExchangeRate(
    val rate: String,
    val convert: String,
    val commission: String,
    val rateUsd: String?,
    val fees: List<ExchangeFee>
)
