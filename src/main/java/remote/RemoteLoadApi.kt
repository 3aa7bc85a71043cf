package remote

import app.core.util.UiState
import app.earnings.model.BalanceChartPoint
import app.earnings.model.HoldsData

/**
 * The holds repository: the funds on hold and the balance history of one hold.
 */
interface RemoteLoadApi {
    suspend fun load(): UiState<HoldsData>
    suspend fun loadWith(holdId: String): UiState<List<BalanceChartPoint>>
}
