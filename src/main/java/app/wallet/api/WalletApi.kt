/*
 * Declares Retrofit suspend endpoints for wallet data: currencies, balances, course rates, and
 * per-currency info and chart data. Paths are relative to the base URL of the Retrofit instance
 * that builds it, and most responses come wrapped in ApiEnvelope.
 */
package app.wallet.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.currency.remote.dto.CurrenciesListEnvelopeDto
import com.lordavo.app.data.home.remote.dto.BalanceItemDto
import com.lordavo.app.data.wallets.remote.dto.CourseRateDto
import com.lordavo.app.data.wallets.remote.dto.WalletAboutDataDto
import com.lordavo.app.data.wallets.remote.dto.WalletAboutRequestDto
import com.lordavo.app.data.wallets.remote.dto.WalletChartDataDto
import com.lordavo.app.data.wallets.remote.dto.WalletChartRequestDto

interface WalletApi {
    /**
     * Returns its own envelope type rather than ApiEnvelope.
     */
    @GET("currencies")
    suspend fun fetchCurrencies(): CurrenciesListEnvelopeDto

    @GET("balances")
    suspend fun fetchBalances(): ApiEnvelope<List<BalanceItemDto>>

    /**
     * Sends the request DTO as the POST body, as does fetchWalletChart.
     */
    @POST("external/coinmarketcap/info-by-currency")
    suspend fun fetchWalletAbout(@Body request: WalletAboutRequestDto): ApiEnvelope<WalletAboutDataDto>

    @GET("courses/rates")
    suspend fun fetchCourseRates(): ApiEnvelope<List<CourseRateDto>>

    @POST("courses/currency-change-by-interval")
    suspend fun fetchWalletChart(@Body request: WalletChartRequestDto): ApiEnvelope<WalletChartDataDto>
}
