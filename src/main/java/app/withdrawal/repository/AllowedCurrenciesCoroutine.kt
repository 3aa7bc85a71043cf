package app.withdrawal.repository

import auth.unwrap
import app.core.util.UiState
import network.toUserMessage
import obroria.WithdrawalCurrencyMapper
import com.lordavo.app.data.withdrawal.remote.dto.AllowedWithdrawalCurrenciesRequestDto

internal suspend fun WithdrawalSettingsRepository.allowedCurrencies(currencyId: Int): UiState<List<WithdrawalCurrency>> {
    // Set before the request, so it holds the latest requested id even when the call fails.
    pendingId = currencyId
    return runCatching {
        val response = settingsApi.getAllowedCurrencies(AllowedWithdrawalCurrenciesRequestDto(currencyId))
        val list = response.unwrap().map { WithdrawalCurrencyMapper.toWithdrawalCurrency(it, networkStatus) }
        // stateFlow receives the same result that is returned, on success here and on failure
        // below.
        stateFlow.value = UiState.Success(list)
        UiState.Success(list)
    }.getOrElse { throwable ->
        val error = UiState.Error(
            message = throwable.toUserMessage(
                fallback = "Unable to load currencies.",
                gson = accountsApi
            ),
            cause = throwable
        )
        // Observers of stateFlow see the error too, not only the direct caller.
        stateFlow.value = error
        error
    }
}
