package app.earning.api

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.home.remote.dto.EarningChartDto
import com.lordavo.app.data.home.remote.dto.EarningSummaryDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Earnings: the reward history and forecast of a period, and the summary of its blocks.
 */
interface EarningRemoteSource {
    @GET("earnings/chart")
    suspend fun fetchChart(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("symbols[]") symbols: List<String>,
    ): ApiEnvelope<EarningChartDto>

    @GET("earnings/summary")
    suspend fun fetchSummary(
        @Query("period") period: String,
        @Query("fields[]") fields: List<String>,
    ): ApiEnvelope<EarningSummaryDto>

    companion object {
        /** The summary blocks asked for when the caller names none. */
        val DEFAULT_FIELDS: List<String> = listOf("uex_coin", "staking", "saving", "referral")
    }
}
