/*
 * Loads earnings data from a remote source and turns it into UI states. Each call switches to the
 * injected dispatcher, fetches the raw response, unwraps its envelope and maps the payload to a
 * model, returning UiState.Success. Any Throwable along that path becomes UiState.Error carrying a
 * message built with the Json error mapper and a fixed fallback text.
 */
package home.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.earnings.model.EarningChart
import app.earnings.model.EarningChartSorter
import app.earnings.model.EarningSummary
import app.home.mapper.EarningChartMapper
import app.network.toUserMessage
import com.lordavo.app.data.home.remote.dto.EarningSummaryDto
import app.earning.api.EarningRemoteSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import remote.RemoteSubmitApi

/**
 * Repository for the earnings chart and summary.
 */
class EarningRepositoryImpl(
    private val remote: EarningRemoteSource,
    private val errorMapper: Json,
    private val dispatcher: CoroutineDispatcher
) : RemoteSubmitApi {
    override suspend fun submit(
        startDate: String,
        endDate: String,
        symbol: String
    ): UiState<EarningChart> = withContext(dispatcher) {
        try {
            // The single symbol is wrapped in a one-element list for the remote request.
            val response = remote.fetchChart(startDate, endDate, listOf(symbol))
            val dto = ApiEnvelopes.unwrap(response)
            // Blocks are sorted after mapping, so the UI receives them in sorter order.
            val chart = EarningChartSorter.sortBlocks(EarningChartMapper.toEarningChart(dto))
            UiState.Success(chart)
        } catch (error: Throwable) {
            UiState.Error(error.toUserMessage(errorMapper, "Unable to load earnings chart."), error)
        }
    }

    override suspend fun submitWithItems(
        period: String,
        fields: List<String>?
    ): UiState<EarningSummary> = withContext(dispatcher) {
        try {
            // Only a null list falls back to the defaults; an empty list is sent unchanged.
            val effectiveFields = fields ?: EarningRemoteSource.DEFAULT_FIELDS
            val response = remote.fetchSummary(period, effectiveFields)
            val dto: EarningSummaryDto = ApiEnvelopes.unwrap(response)
            // Each absent number becomes the string "0", so callers never see nulls in the
            // summary.
            UiState.Success(
                EarningSummary(
                    range = dto.range ?: "",
                    total = dto.total ?: "0",
                    uexCoin = dto.blocks?.uexCoin ?: "0",
                    staking = dto.blocks?.staking ?: "0",
                    saving = dto.blocks?.saving ?: "0",
                    referral = dto.blocks?.referral ?: "0",
                    pnlToday = dto.pnlToday ?: "0",
                    pnlTodayPercent = dto.pnlTodayPercent ?: "0"
                )
            )
        } catch (error: Throwable) {
            UiState.Error(error.toUserMessage(errorMapper, "Unable to load earnings."), error)
        }
    }
}
