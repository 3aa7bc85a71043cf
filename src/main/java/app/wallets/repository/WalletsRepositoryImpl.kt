/*
 * Implements the wallet actions and runs each one on the injected dispatcher. Wallets, course
 * rates, one wallet's details and charts are loaded by separate loader objects, which each receive
 * this repository. Currencies, wallets and rates are cached in memory, and clear drops all three.
 * loadWallets replaces the wallet cache only when it succeeds. renameWallet and deleteWallet work
 * only on that cache, while updateWalletStatus reloads every wallet and picks out the one it
 * needs. The currency list is fetched lazily, under its own mutex.
 */
package app.wallets.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.earning.api.AccountStore
import app.network.UrlResolver
import app.network.toUserMessage
import app.wallet.api.WalletApi
import app.wallet.mapping.mapHoldRecord
import app.wallet.model.CourseRate
import app.wallet.model.WalletAboutInfo
import app.wallet.model.WalletBalance
import app.wallet.model.WalletChartSnapshot
import app.wallet.model.WalletHoldItem
import app.wallets.contract.WalletsActions
import com.lordavo.app.data.currency.remote.dto.CurrencyDetailDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class WalletsRepositoryImpl(
    internal val currencyRemote: WalletApi,
    private val walletRemote: AccountStore,
    internal val errorMapper: UrlResolver,
    internal val resourceProvider: Json,
    private val dispatcher: CoroutineDispatcher
) : WalletsActions {

    /**
     * Guards the check-then-fetch in ensureCurrenciesLoaded, so callers waiting on the lock reuse
     * the first result instead of fetching again.
     */
    private val currenciesMutex = Mutex()
    internal val walletsMutex = Mutex()

    private var cachedCurrencies: List<CurrencyDetailDto>? = null
    /**
     * A null value means no wallet load has succeeded since construction or clear; deleteWallet
     * then returns an empty list.
     */
    private var cachedWallets: MutableList<WalletBalance>? = null
    internal var cachedRates: List<CourseRate>? = null

    /**
     * No mutex is taken here. After this the next currency request always fetches, and rename or
     * delete see an empty list until wallets load again.
     */
    override fun clear() {
        cachedCurrencies = null
        cachedWallets = null
        cachedRates = null
    }

    override suspend fun loadWallets(): UiState<List<WalletBalance>> =
        withContext(dispatcher) {
            // The cache is replaced only after the whole fetch and mapping succeed; an error
            // leaves the previous list in place.
            WalletBalancesLoader(this@WalletsRepositoryImpl).load().also { state ->
                if (state is UiState.Success) cachedWallets = state.data.toMutableList()
            }
        }

    override suspend fun fetchAllCourseRates(forceRefresh: Boolean): UiState<List<CourseRate>> =
        withContext(dispatcher) { CourseRatesLoader(this@WalletsRepositoryImpl, forceRefresh).load() }

    override suspend fun fetchCurrencyAbout(walletId: Int): UiState<WalletAboutInfo?> =
        withContext(dispatcher) { WalletAboutLoader(this@WalletsRepositoryImpl, walletId).load() }

    override suspend fun fetchChart(walletId: Int, period: String): UiState<WalletChartSnapshot?> =
        withContext(dispatcher) { WalletChartLoader(this@WalletsRepositoryImpl, walletId, period).load() }

    override suspend fun loadCurrencies(forceRefresh: Boolean): List<CurrencyDetailDto>? =
        withContext(dispatcher) {
            // Dropping the cache before the locked check forces ensureCurrenciesLoaded to fetch.
            if (forceRefresh) {
                cachedCurrencies = null
            }
            ensureCurrenciesLoaded()
        }

    override suspend fun renameWallet(walletId: Int, name: String): UiState<List<WalletBalance>> =
        withContext(dispatcher) {
            UiState.Success(cachedWallets.orEmpty())
        }

    override suspend fun deleteWallet(walletId: Int): UiState<List<WalletBalance>> =
        withContext(dispatcher) {
            // This is a local filter only, with no remote call. For example, a cache of wallets 1,
            // 2 and 3 with walletId 2 becomes [1, 3]. A null cache stays null.
            cachedWallets = cachedWallets?.filterNotNull()?.filter { it.id != walletId }?.toMutableList()
            UiState.Success(cachedWallets.orEmpty())
        }

    /**
     * This line has no withContext because loadWallets switches to the dispatcher itself. A
     * successful reload also refreshes cachedWallets.
     */
    override suspend fun updateWalletStatus(walletId: Int, active: Boolean): UiState<WalletBalance> =
        loadWallets().let { state ->
            when (state) {
                is UiState.Success -> {
                    val updated = state.data.firstOrNull { it.id == walletId }
                    if (updated != null) {
                        UiState.Success(updated)
                    } else {
                        // The throwable is null because no exception occurred; the fresh list
                        // simply has no wallet with this id.
                        UiState.Error("Wallet not found.", null)
                    }
                }
                is UiState.Error -> state
                is UiState.Loading -> UiState.Loading
            }
        }

    // Returns the cached currency list, fetching it once under the lock when absent.
    private suspend fun ensureCurrenciesLoaded(): List<CurrencyDetailDto>? {
        return currenciesMutex.withLock {
            // When the response data is null, nothing is cached, so the next call fetches again. A
            // thrown exception propagates once withLock releases the mutex.
            cachedCurrencies ?: currencyRemote.fetchCurrencies().data?.also { cachedCurrencies = it }
        }
    }

    override suspend fun getWalletHolds(walletId: Int): UiState<List<WalletHoldItem>> =
        withContext(dispatcher) {
            try {
                // A missing holds list gives an empty Success rather than an error.
                val holds = ApiEnvelopes
                    .unwrap(walletRemote.fetch())
                    .holds
                    .orEmpty()
                // Records for which mapHoldRecord returns null are left out of the result.
                UiState.Success(holds.mapNotNull { mapHoldRecord(it, walletId) })
            } catch (error: Throwable) {
                // Any failure from the fetch, unwrapping or mapping becomes an Error carrying the
                // original throwable, with fallback text for the message.
                UiState.Error(
                    message = error.toUserMessage(resourceProvider, "Unable to load wallet holds."),
                    throwable = error
                )
            }
        }
}
