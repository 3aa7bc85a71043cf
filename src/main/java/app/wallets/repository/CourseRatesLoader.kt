/*
 * Produces course rates as a UiState. Inside the repository's walletsMutex it either returns the
 * shared cachedRates or fetches, unwraps and maps the remote rates and stores them back. Any
 * thrown failure becomes UiState.Error with a user message.
 */
package app.wallets.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.wallet.model.CourseRate
import kotlinx.coroutines.sync.withLock

/**
 * Loads course rates; reuses the cached list unless a refresh is forced.
 */
internal class CourseRatesLoader(
    private val repository: WalletsRepositoryImpl,
    private val forceRefresh: Boolean
) {
    suspend fun load(): UiState<List<CourseRate>> = try {
        val rates = repository.walletsMutex.withLock {
            repository.cachedRates?.let { cached ->
                if (!forceRefresh) return@withLock cached
            }
            val fresh = ApiEnvelopes.unwrap(repository.currencyRemote.fetchCourseRates()).map { dto ->
                CourseRate(dto.currencyId, dto.price, dto.changePercent24h)
            }
            // This line is reached only after unwrapping and mapping succeed, so a failed fetch
            // leaves the earlier cache in place.
            repository.cachedRates = fresh
            fresh
        }
        UiState.Success(rates)
    } catch (t: Throwable) {
        UiState.Error(t.toUserMessage(repository.resourceProvider, "Unable to load spot prices."), t)
    }
}
