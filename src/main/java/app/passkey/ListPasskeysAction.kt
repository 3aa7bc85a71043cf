/*
 * Returns the repository's cached passkeys, or fetches, parses and caches them. Cancellation is
 * rethrown, and other failures become an Error with a mapped message.
 */
package app.passkey

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.passkeys.PasskeyDevice
import kotlin.coroutines.cancellation.CancellationException

internal class ListPasskeysAction(
    val forceRefresh: Boolean,
    val repository: PasskeyRepository,
)

internal suspend fun ListPasskeysAction.invoke(): UiState<List<PasskeyDevice>> = runCatching {
    if (!forceRefresh) {
        // A cached list is returned without a network call, even when it is empty, unless
        // forceRefresh is set.
        repository.credentials?.let { return@runCatching UiState.Success<List<PasskeyDevice>>(it) }
    }
    val data = repository.parseCredentials(ApiEnvelopes.unwrap(repository.client.getPasskeyList()))
    /**
     * The cache is replaced only after unwrap and parsing both succeed, so a failed refresh keeps
     * the old list.
     */
    repository.credentials = data
    UiState.Success(data)
}.getOrElse { throwable ->
    if (throwable is CancellationException) throw throwable
    UiState.Error(repository.mapErrorMessage(throwable, "Unable to load passkeys."), throwable)
}
