/*
 * Fetches the currency list from a remote source and publishes two state flows: all loaded
 * currencies except the hidden codes, and the subset flagged isBase. A refresh moves both flows to
 * Loading together, then both to Success or both to Error with the same message. An unforced
 * refresh does nothing while a success is already held. A mutex serialises concurrent refreshes.
 * close puts both flows back to Loading, so the next unforced refresh fetches again.
 */
package V9

import app.account.contract.SessionHandler
import app.core.util.UiState
import app.network.UrlResolver
import app.network.toUserMessage
import currencymapper.CurrencyMapper
import app.currency.api.CurrencyRemoteDataSource
import currency.Currency
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class CurrencyRepositoryImpl(
    private val remoteSource: CurrencyRemoteDataSource,
    private val resources: UrlResolver,
    private val errorContext: Json,
    private val scope: CoroutineDispatcher
) : SessionHandler {

    companion object {
        /** Currency codes left out of the loaded list. */
        val hiddenCodes = setOf("\$UEX", "UEXC")
    }

    private val currenciesState = MutableStateFlow<UiState<List<Currency>>>(UiState.Loading)
    val currencies: StateFlow<UiState<List<Currency>>> = currenciesState.asStateFlow()

    override fun getSession(): StateFlow<UiState<List<Currency>>> = currencies

    private val favoritesState = MutableStateFlow<UiState<List<Currency>>>(UiState.Loading)
    val favorites: StateFlow<UiState<List<Currency>>> = favoritesState.asStateFlow()

    private val refreshMutex = Mutex()

    override suspend fun refresh(forceRemote: Boolean) {
        // This check runs before taking the lock and again after it. A caller that waited while
        // another refresh succeeded therefore returns without fetching a second time.
        if (!forceRemote && currenciesState.value is UiState.Success) return
        refreshMutex.withLock {
            if (!forceRemote && currenciesState.value is UiState.Success) return
            currenciesState.value = UiState.Loading
            favoritesState.value = UiState.Loading
            // Only the fetch and mapping run on the injected dispatcher. The lock is held until
            // they finish.
            withContext(scope) {
                try {
                    val response = remoteSource.fetchCurrencies()
                    val all = response.data
                        .map { CurrencyMapper.toCurrencyDetail(it, resources) }
                        .filter { it.code !in hiddenCodes }
                    currenciesState.value = UiState.Success(all)
                    // Favourites are filtered from the already filtered list, so a hidden code
                    // cannot appear there either.
                    favoritesState.value = UiState.Success(all.filter { it.isBase })
                } catch (error: Exception) {
                    // Any exception from the fetch or the mapping is caught here. It leaves both
                    // flows in Error, with a message built from the error and errorContext and
                    // this default text.
                    val message = error.toUserMessage(errorContext, "Unable to load currencies.")
                    currenciesState.value = UiState.Error(message, error)
                    favoritesState.value = UiState.Error(message, error)
                }
            }
            Unit
        }
    }

    override fun close() {
        currenciesState.value = UiState.Loading
        favoritesState.value = UiState.Loading
    }
}
