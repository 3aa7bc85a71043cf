package app.wallets.contract

import app.core.util.UiState
import app.wallet.model.CourseRate
import app.wallet.model.WalletAboutInfo
import app.wallet.model.WalletBalance
import app.wallet.model.WalletChartSnapshot
import app.wallet.model.WalletHoldItem
import com.lordavo.app.data.currency.remote.dto.CurrencyDetailDto

/**
 * The wallets repository: the user's wallets (balances with their currencies), prices, holds and
 * each wallet's chart and description. Lists stay cached in memory until clear.
 */
interface WalletsActions {
    suspend fun loadWallets(): UiState<List<WalletBalance>>
    fun clear()

    suspend fun loadCurrencies(forceRefresh: Boolean): List<CurrencyDetailDto>?
    suspend fun renameWallet(walletId: Int, name: String): UiState<List<WalletBalance>>
    suspend fun deleteWallet(walletId: Int): UiState<List<WalletBalance>>
    /** Reloads the wallets and returns the one with this id. */
    suspend fun updateWalletStatus(walletId: Int, active: Boolean): UiState<WalletBalance>
    suspend fun getWalletHolds(walletId: Int): UiState<List<WalletHoldItem>>
    /** Prices of every currency; the cached list is reused unless forceRefresh. */
    suspend fun fetchAllCourseRates(forceRefresh: Boolean): UiState<List<CourseRate>>
    suspend fun fetchCurrencyAbout(walletId: Int): UiState<WalletAboutInfo?>
    suspend fun fetchChart(walletId: Int, period: String): UiState<WalletChartSnapshot?>
}
