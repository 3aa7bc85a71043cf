/*
 * Deletes one passkey on the server and then drops it from the repository's cached list.
 * Cancellation is rethrown, and any other failure becomes an Error with a mapped message.
 */
package app.passkey

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import kotlin.coroutines.cancellation.CancellationException

internal class DeletePasskeyAction(
    val repository: PasskeyRepository,
    val passkeyId: String,
    val token: String,
)

internal suspend fun DeletePasskeyAction.invoke(): UiState<Unit> = runCatching {
    ApiEnvelopes.checkSuccess(repository.client.deletePasskey(passkeyId, token))
    /**
     * Runs only after checkSuccess returns, and a null cache stays null rather than being loaded.
     */
    repository.credentials = repository.credentials?.filterNot { it.credentialId == passkeyId }
    UiState.Success(Unit)
}.getOrElse { throwable ->
    if (throwable is CancellationException) throw throwable
    UiState.Error(repository.mapErrorMessage(throwable, "Unable to remove passkey."), throwable)
}
