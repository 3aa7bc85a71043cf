/*
 * Runs a passkey login with no email: a WalletService call yields request options, PasskeyApi
 * turns them into an assertion, and a second WalletService call returns the login result. Any
 * failing step ends with an Error.
 */
package app.auth.passkey

import android.content.Context
import app.core.passkey.PasskeyApi
import app.core.util.UiState
import app.wallet.service.WalletService
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * Login with passkey:
 * 1. authRepository.fetchBalances() → request options
 * 2. cryptoRepository.getPasskeyAssertion(context, requestOptions) → assertion JSON
 * 3. authRepository.loadRateHistory(assertion) → login result
 */
class CompleteLoginWithPasskeyUseCase(
    private val authRepository: WalletService,
    private val cryptoRepository: PasskeyApi,
    private val json: Json,
) {
    suspend operator fun invoke(context: Context): UiState<*> {
        val requestResult = authRepository.fetchBalances()
        return when (requestResult) {
            is UiState.Error -> requestResult
            // Loading is reported as an Error.
            UiState.Loading -> UiState.Error("Unexpected state.", IllegalStateException())
            is UiState.Success -> {
                // Null data is encoded as JsonNull, giving the options string null.
                val requestOptions = json.encodeToString(JsonElement.serializer(), requestResult.data ?: JsonNull)
                val assertionResult = cryptoRepository.getPasskeyAssertion(context, requestOptions)
        // This return exits invoke, so loadRateHistory is skipped after a failed assertion; blank
        // messages fall back to the fixed text.
        val assertionJson = assertionResult.getOrElse { e ->
                    return UiState.Error(
                        message = e.message?.takeIf { it.isNotBlank() } ?: "Passkey verification failed.",
                        throwable = e,
                    )
                }
                authRepository.loadRateHistory(assertionJson)
            }

            }
    }
}
