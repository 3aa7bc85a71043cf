/*
 * Fetches the available balance for a currency id and returns it as formatted text, or a
 * UiState.Error with a user message. Unlike allowedCurrencies, it writes no shared state.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.text.ValueText

internal suspend fun WithdrawalRepositoryImpl.availableBalance(currencyId: Int): UiState<String?> = runCatching {
    val response = settingsApi.getAvailableBalance(currencyId, null, null)
    ApiEnvelopes.checkSuccess(response)
    // A null data or amount is passed on to ValueText.toText as null rather than failing here.
    val formatted = ValueText.toText(response.data?.amount)
    UiState.Success(formatted)
}.getOrElse { throwable ->
    UiState.Error(
        message = throwable.toUserMessage(
            accountsApi,
            fallback = "Unable to load available balance."
        ),
        throwable = throwable
    )
}
