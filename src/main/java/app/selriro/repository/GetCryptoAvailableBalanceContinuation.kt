/*
 * Fetches the available balance for a chain id, passed as currencyId with scale 8 and rounding
 * mode 2, and returns its amount as text. A failed check or any thrown error becomes an Error with
 * a balance-specific fallback.
 */
package app.selriro.repository

import app.core.util.UiState
import app.auth.mapping.ApiEnvelopes
import app.network.toUserMessage
import app.text.ValueText

internal suspend fun SelriRoRepositoryImpl.getCryptoAvailableBalanceContinuation(chainId: Int): UiState<String?> =
    try {
        val envelope = api.getCryptoAvailableBalance(
            currencyId = chainId,
            scale = 8,
            roundingMode = 2,
        )
        ApiEnvelopes.checkSuccess(envelope)
        // A successful envelope with no data still gives Success, holding whatever
        // ValueText.toText returns for null.
        UiState.Success(
            ValueText.toText(envelope.data?.amount),
        )
    } catch (t: Throwable) {
        UiState.Error(
            message = t.toUserMessage(mapper, "Unable to load available balance."),
            throwable = t,
        )
    }
