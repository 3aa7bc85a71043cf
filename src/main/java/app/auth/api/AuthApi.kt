package app.auth.api

import app.core.util.UiState
import app.exchange.model.CreateExchangeResult
import app.exchange.model.ExchangeRate

/**
 * The exchange repository: the rate of a currency pair and the exchange itself. reverse asks for
 * the fee in the other currency.
 */
interface AuthApi {
    suspend fun createExchange(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        reverse: Boolean?,
        code: String?,
        token: String?
    ): UiState<CreateExchangeResult>

    suspend fun getExchangeRate(
        fromCurrencyId: Int,
        toCurrencyId: Int,
        amount: String,
        reverse: Boolean?
    ): UiState<ExchangeRate>
}
