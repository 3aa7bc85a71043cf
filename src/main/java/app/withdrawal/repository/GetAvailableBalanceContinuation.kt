/*
 * Loads the withdrawable amount for one currency and network, first choosing a fee-limit id, and
 * wraps either the formatted amount or a user-facing error in a UiState.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.text.ValueText

internal suspend fun WithdrawalRepositoryImpl.fetchWithdrawalAvailableBalance(
    currencyId: Int,
    networkId: Int
): UiState<String?> =
    runCatching {
        // Fee limits are optional: a failed lookup only leaves the fee id unset
        val limits = runCatching { settingsApi.getFeeLimits("WITHDRAWAL").data }.getOrNull()
        // Prefers the limit whose currencyId matches, else falls back to the first listed limit;
        // stays null if the list is empty or the lookup failed.
        val feeId = limits?.firstOrNull { it.currencyId == currencyId }?.id
            ?: limits?.firstOrNull()?.id
        val envelope = settingsApi.getAvailableBalance(currencyId, networkId, feeId)
        ApiEnvelopes.checkSuccess(envelope)
        ValueText.toText(envelope.data?.amount)
    }.fold(
        onSuccess = { UiState.Success(it) },
        onFailure = { UiState.Error(it.toUserMessage(accountsApi, "Unable to load available balance."), it) }
    )
