package addresses

import app.core.util.UiState

/**
 * The crypto receive repository: the deposit address of a currency and its minimum deposit.
 */
interface DepositAddressRepository {
    /** The wallet address to receive the currency with this id. */
    suspend fun fetchItem(currencyId: Int): UiState<String>
    /** The minimum amount the currency with this id can be received in; null when unknown. */
    suspend fun fetchItemState(id: Int): String?
}
