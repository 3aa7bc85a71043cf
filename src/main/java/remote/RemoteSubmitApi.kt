package remote

import app.core.util.UiState
import app.earnings.model.EarningChart
import app.earnings.model.EarningSummary

/**
 * The earnings repository: the earnings chart between two dates and the summary of a period.
 */
interface RemoteSubmitApi {
    suspend fun submit(startDate: String, endDate: String, symbol: String): UiState<EarningChart>
    /** A null fields list asks for the default fields. */
    suspend fun submitWithItems(period: String, fields: List<String>?): UiState<EarningSummary>
}
