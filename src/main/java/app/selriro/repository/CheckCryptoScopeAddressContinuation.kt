/*
 * Asks the API whether an address on a given chain, with an optional memo, is internal, and turns
 * the envelope or any thrown error into a UiState instead of letting it propagate.
 */
package app.selriro.repository

import app.core.util.UiState
import app.network.extractMessage
import app.network.toUserMessage
import retrofit2.HttpException

internal suspend fun SelriRoRepositoryImpl.checkCryptoScopeAddressContinuation(
    address: String,
    chainId: Int,
    memo: String?,
): UiState<Boolean> {
    // Generic message, used when the envelope reports success but has no data, and for thrown
    // errors.
    val fallback = "Unable to verify recipient."
    return try {
        // A blank memo is sent as null.
        val normalizedMemo = memo?.takeIf(String::isNotBlank)
        val envelope = api.checkScopeAddress(
            address = address,
            chainId = chainId,
            memo = normalizedMemo,
        )
        val data = envelope.data
        if (envelope.status == true && data != null) {
            // A null isInternal is reported as Success(false), not as an error.
            UiState.Success(data.isInternal == true)
        } else if (envelope.status == true) {
            // Status is true but data is null. The message comes from the extracted errors, then
            // the envelope message, then the generic fallback.
            UiState.Error(
                message = envelope.errors?.let(::extractMessage) ?: envelope.message ?: fallback,
                throwable = IllegalStateException(envelope.message),
            )
        } else {
            // Status is false or null. The order is the same, but the last choice is the
            // address-specific message rather than the generic fallback.
            UiState.Error(
                message = envelope.errors?.let(::extractMessage) ?: envelope.message ?: "Invalid address for specified network.",
                throwable = IllegalStateException(envelope.message),
            )
        }
    } catch (e: HttpException) {
        // For HTTP failures, toUserMessage builds the text with mapper and uses the fallback when
        // nothing better is available.
        UiState.Error(message = e.toUserMessage(mapper, fallback), throwable = e)
    } catch (t: Throwable) {
        // Any other failure, including one thrown while building the call, gets the same generic
        // fallback.
        UiState.Error(message = t.toUserMessage(mapper, fallback), throwable = t)
    }
}
