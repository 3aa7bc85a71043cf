/*
 * Loads the currencies allowed for withdrawal against a currency id and maps each returned item
 * with WithdrawalCurrencyMapper, passing networkStatus. The outcome, success or error, is written
 * to the shared stateFlow and also returned.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import currency.Currency
import obroria.WithdrawalCurrencyMapper
import com.lordavo.app.data.withdrawal.remote.dto.AllowedWithdrawalCurrenciesRequestDto

internal suspend fun WithdrawalRepositoryImpl.allowedCurrencies(currencyId: Int): UiState<List<Currency>> {
    // pendingId is set before the request, so it keeps the requested id even when the call then
    // fails.
    pendingId = currencyId
    return runCatching {
        val response = settingsApi.getAllowedCurrencies(AllowedWithdrawalCurrenciesRequestDto(currencyId))
        val list = ApiEnvelopes.unwrap(response).map { WithdrawalCurrencyMapper.toWithdrawalCurrency(it, networkStatus) }
        stateFlow.value = UiState.Success(list)
        UiState.Success(list)
    }.getOrElse { throwable ->
        val error = UiState.Error(
            message = throwable.toUserMessage(
                accountsApi,
                fallback = "Unable to load currencies."
            ),
            throwable = throwable
        )
        stateFlow.value = error
        error
    }
}
