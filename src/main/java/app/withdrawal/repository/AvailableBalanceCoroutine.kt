package app.withdrawal.repository

import auth.checkSuccess
import app.core.util.UiState
import network.toUserMessage
import app.text.ValueText

internal suspend fun WithdrawalSettingsRepository.availableBalance(currencyId: Int): UiState<String> = runCatching {
    val response = settingsApi.getAvailableBalance(currencyId, null, null)
    response.checkSuccess()
    // A missing data or amount reaches toText as null.
    val formatted = ValueText.toText(response.data?.amount)
    UiState.Success(formatted)
}.getOrElse { throwable ->
    UiState.Error(
        message = throwable.toUserMessage(
            fallback = "Unable to load available balance.",
            gson = accountsApi
        ),
        cause = throwable
    )
}
