/*
 * Holds a quote id, its lifetime in seconds, the rate and an optional withdrawal limit.
 */
package sell.model

import app.exchange.model.ExchangeRate
import app.state.FeesLimit

data class AlraRexQuote(
    val quoteId: String,
    val ttlSeconds: Int,
    val rate: ExchangeRate,
    val withdrawalLimit: FeesLimit?,
)
