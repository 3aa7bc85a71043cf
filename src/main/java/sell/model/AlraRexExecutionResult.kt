/*
 * Pairs an exchange result with an optional fiat withdrawal result.
 */
package sell.model

import app.exchange.model.CreateExchangeResult
import app.state.FiatWithdrawalCreateResult

data class AlraRexExecutionResult(
    val exchange: CreateExchangeResult,
    val withdrawal: FiatWithdrawalCreateResult?,
)
