/*
 * Fetches chart data for one wallet id and period on every call, with no caching, and turns the
 * outcome into a UiState.
 */
package app.wallets.repository

import app.core.util.UiState
import app.network.toUserMessage
import app.wallet.mapping.mapChartData
import app.wallet.model.WalletChartSnapshot
import com.lordavo.app.data.wallets.remote.dto.WalletChartRequestDto

internal class WalletChartLoader(
    private val repository: WalletsRepositoryImpl,
    private val walletId: Int,
    private val period: String
) {
    suspend fun load(): UiState<WalletChartSnapshot?> = try {
        val response = repository.currencyRemote.fetchWalletChart(WalletChartRequestDto(walletId, period))
        // A response without data is still a success, giving Success(null) rather than an error.
        UiState.Success(response.data?.let(::mapChartData))
    } catch (t: Throwable) {
        UiState.Error(t.toUserMessage(repository.resourceProvider, "Unable to load wallet chart."), t)
    }
}
