/*
 * Resolves a deposit address for a currency id from an in-memory map, falling back to a
 * per-currency wallet-address request and storing that result in the map. The map is filled once,
 * on the first fetchItem call, from the balances response. fetchItemState separately looks up a
 * currency's minimum limit among the CRYPTO_RECEIVED fee limits. Both public methods run on the
 * injected dispatcher.
 */
package app.crypto.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import addresses.DepositAddressRepository
import app.crypto.api.CryptoApiService
import com.lordavo.app.data.crypto.remote.dto.WalletDataDto
import com.lordavo.app.data.crypto.remote.dto.WalletRequestBody
import com.lordavo.app.data.home.remote.dto.BalanceItemDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class CryptoRepositoryImpl(
    private val api: CryptoApiService,
    private val logger: Json,
    private val dispatcher: CoroutineDispatcher
) : DepositAddressRepository {

    private val loadMutex = Mutex()
    private val addressCache = MutableStateFlow<Map<Int, String>>(emptyMap())
    /**
     * Checked outside the lock as a fast path and again inside it, so loadAddressCache runs at
     * most once per instance.
     */
    private var loaded = false

    override suspend fun fetchItem(currencyId: Int): UiState<String> = withContext(dispatcher) {
        // Fill the address cache from the balances once, guarded against concurrent callers
        if (!loaded) {
            loadMutex.withLock {
                if (!loaded) {
                    loadAddressCache()
                    loaded = true
                }
            }
        }

        val cached = addressCache.value[currencyId]
        // A missing or empty entry counts as a miss and leads to the network request.
        if (!cached.isNullOrEmpty()) {
            return@withContext UiState.Success(cached)
        }

        // Any exception from the request or from unwrapping becomes an Error, with a user message
        // built from logger and the fallback text.
        val address = runCatching {
            val dto: WalletDataDto = ApiEnvelopes.unwrap(
                api.getWalletAddress(WalletRequestBody(currencyId = currencyId))
            )
            dto.address
        }.getOrElse { e ->
            return@withContext UiState.Error(
                e.toUserMessage(
                    logger,
                    fallback = "Failed to get wallet address"
                ),
                e
            )
        }

        if (address.isNullOrEmpty()) {
            return@withContext UiState.Error("Empty address received")
        }

        // Adds or overwrites only this currency's entry and leaves the others as they are.
        addressCache.update { it + (currencyId to address) }
        UiState.Success(address)
    }

    override suspend fun fetchItemState(id: Int): String? = withContext(dispatcher) {
        // Yields the minLimit of the first fee limit whose currencyId matches id, or null when
        // nothing matches, data is null or the call throws.
        runCatching {
            api.getFeeLimits("CRYPTO_RECEIVED")
                .data
                ?.firstOrNull { it.currencyId == id }
                ?.minLimit
        }.getOrNull()
    }

    private suspend fun loadAddressCache() {
        // A failure here is dropped, and the map is left unchanged.
        runCatching<List<BalanceItemDto>> {
            ApiEnvelopes.unwrap(api.getBalances())
        }.onSuccess { items ->
            val mapped = buildMap {
                items.forEach { dto ->
                    val addr = dto.address.orEmpty()
                    // Items with a null or empty address are skipped, and for a repeated
                    // currencyId the later item wins.
                    if (addr.isNotEmpty()) put(dto.currencyId, addr)
                }
            }
            // Replaces the whole map rather than merging into it.
            addressCache.value = mapped
        }
    }
}
