package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.userErrorMessage
import app.text.ValueText

internal suspend fun WithdrawalRepositoryImpl.fetchWithdrawalAvailableBalance(
    currencyId: Int,
    networkId: Int
): UiState<String> =
    runCatching {
        // Fee limits are optional: a failed lookup only leaves the fee id unset
        val limits = runCatching { api.getFeeLimits("WITHDRAWAL").data }.getOrNull()
        // Prefer the fee limit for this currency, else the first one listed; an empty list or a
        // failed lookup leaves the fee id null.
        val feeId = limits?.firstOrNull { it.currencyId == currencyId }?.feeId
            ?: limits?.firstOrNull()?.feeId
        val envelope = api.getAvailableBalance(currencyId, networkId, feeId)
        // Any exception here becomes an Error with the fallback message and its cause.
        ApiEnvelopes.ensureSuccess(envelope)
        ValueText.asText(envelope.data?.availableBalance)
    }.fold(
        onSuccess = { UiState.Success(it) },
        onFailure = { UiState.Error(userErrorMessage(it, errorMapper, "Unable to load available balance."), it) }
    )
