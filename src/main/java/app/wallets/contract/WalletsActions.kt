package app.wallets.contract

import app.core.util.UiState

interface WalletsActions {
    suspend fun loadWallets()
    fun clear()

    suspend fun renameWallet(walletId: Int, name: String): Result<Unit>
    suspend fun setFavorite(walletId: Int): Result<Unit>
    suspend fun updateWalletStatus(walletId: Int, enabled: Boolean): Result<Unit>
    suspend fun refreshWallets(force: Boolean)

    /**
     * The pair's second value may be null, so callers must handle its absence.
     */
    suspend fun showWalletDetails(walletId: Int): UiState<Pair<String, String?>>
}
