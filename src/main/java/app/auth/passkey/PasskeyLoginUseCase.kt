/*
 * Runs a passkey login for an email: the trimmed email fetches request options from WalletService,
 * PasskeyApi turns them into an assertion, and WalletService checks the email with that assertion.
 * Blank input and any failing step end with an Error.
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
 * Login with passkey for an email:
 * 1. authRepository.fetchHoldItems(email) → request options
 * 2. cryptoRepository.getPasskeyAssertion(context, requestOptions) → assertion JSON
 * 3. authRepository.fetchTransactions(email, assertion) → login result
 */
class PasskeyLoginUseCase(
    private val authRepository: WalletService,
    private val cryptoRepository: PasskeyApi,
    private val json: Json,
) {
    suspend operator fun invoke(context: Context, email: String): UiState<*> {
        // Trimming once means both service calls get the same value; whitespace-only input becomes
        // blank and is rejected before any service call.
        val em = email.trim()
        if (em.isBlank()) {
            return UiState.Error("Please enter your email.", IllegalArgumentException())
        }
        val requestResult = authRepository.fetchHoldItems(em)
        return when (requestResult) {
            is UiState.Error -> requestResult
            UiState.Loading -> UiState.Error("Unexpected state.", IllegalStateException())
            is UiState.Success -> {
                // Null data becomes JsonNull, so the options string is null.
                val requestOptions = json.encodeToString(JsonElement.serializer(), requestResult.data ?: JsonNull)
                val assertionResult = cryptoRepository.getPasskeyAssertion(context, requestOptions)
                // Returning here exits invoke, so fetchTransactions never runs after a failed
                // assertion.
                val assertionJson = assertionResult.getOrElse { e ->
                    return UiState.Error(
                        message = e.message?.takeIf { it.isNotBlank() } ?: "Passkey sign-in failed.",
                        throwable = e,
                    )
                }
                authRepository.fetchTransactions(em, assertionJson)
            }
            }
    }
}
