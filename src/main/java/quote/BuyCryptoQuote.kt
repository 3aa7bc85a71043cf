package quote

import account.DepositFeesLimit
import app.exchange.model.ExchangeRate

/** Domain model representing the quote for a buy crypto operation. */
data class BuyCryptoQuote(
    val quoteId: String,
    val ttlSeconds: Int,
    val feesLimit: DepositFeesLimit,
    val rate: ExchangeRate,
)
