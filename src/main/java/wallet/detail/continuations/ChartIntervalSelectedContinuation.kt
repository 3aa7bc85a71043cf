/*
 * Fetches chart data for the chosen interval and writes price, change, chart points and selected
 * tab into the wallet detail state, clearing the chart-loading flag. Errors fall back to locally
 * built history with a neutral change, and Loading changes nothing.
 */
package wallet.detail.continuations

import app.wallet.ChartInterval
import app.wallet.WalletDetailState
import app.core.util.Resource
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel

internal class ChartIntervalSelectedContinuation(
    private val state: WalletDetailState.Content,
    private val viewModel: WalletDetailViewModel,
    private val selection: ChartInterval,
) {
    suspend fun invokeSuspend() {
            // The wallet comes from the state captured at construction, not from the latest state.
            val snapshot = state.wallet
            when (val result = viewModel.walletInteractor.balanceRepository.fetchChart(snapshot.id, selection.apiValue)) {
                is Resource.Success -> {
                    val response = result.data
                    viewModel.updateState {
                        copy(
                            priceText = viewModel.formatFiat(response.currentPrice),
                            changePercentText = formatSpotChangePercent(response.percentChange24h),
                            isSpotPositive = response.isPositive,
                            chartPoints = response.points.ifEmpty {
                                // An empty server point list is replaced by locally built history
                                // instead of drawing nothing.
                                viewModel.buildPriceHistory(snapshot)
                            },
                            selectedTab = selection,
                            isChartLoading = false,
                        )
                    }
                }
                is Resource.Error -> {
                    // If the screen has left the content state, the error is dropped without any
                    // update.
                    val current = viewModel.stateHolder.state.value as? WalletDetailState.Content ?: return Unit
                    viewModel.setState(
                        current.copy(
                            priceText = viewModel.formatFiatChange(snapshot),
                            changePercentText = "0%",
                            isSpotPositive = true,
                            chartPoints = viewModel.buildPriceHistory(snapshot),
                            selectedTab = selection,
                            isChartLoading = false,
                        )
                    )
                }
                Resource.Loading -> Unit
            }
        }
}
