package app.account.contract

import app.core.util.UiState
import currency.Currency
import kotlinx.coroutines.flow.StateFlow

/**
 * A store of currencies that loads once and serves the loaded list until a forced refresh or
 * close.
 */
interface SessionHandler {
    fun getSession(): StateFlow<UiState<List<Currency>>>
    /**
     * Loads the currencies unless they are loaded already; force reloads them anyway.
     */
    suspend fun refresh(force: Boolean)
    fun close()
}
