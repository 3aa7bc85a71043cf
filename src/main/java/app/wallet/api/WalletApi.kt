package app.wallet.api

import Gg.a_2
import Gg.f_2
import Gg.o_2

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.currency.remote.dto.CurrenciesListEnvelopeDto
import com.lordavo.app.data.home.remote.dto.BalanceItemDto
import com.lordavo.app.data.wallets.remote.dto.CourseRateDto
import com.lordavo.app.data.wallets.remote.dto.WalletAboutDataDto
import com.lordavo.app.data.wallets.remote.dto.WalletAboutRequestDto
import com.lordavo.app.data.wallets.remote.dto.WalletChartDataDto
import com.lordavo.app.data.wallets.remote.dto.WalletChartRequestDto

/**
 * Every call suspends and must run in a coroutine. fetchCurrencies returns its own envelope type,
 * while the other calls wrap their payload in ApiEnvelope.
 */
interface WalletApi {
    @f_2("currencies")
    suspend fun fetchCurrencies(): CurrenciesListEnvelopeDto

    @f_2("balances")
    suspend fun fetchBalances(): ApiEnvelope<List<BalanceItemDto>>

    /**
     * Only this call and fetchWalletChart send a request DTO.
     */
    @o_2("external/coinmarketcap/info-by-currency")
    suspend fun fetchWalletAbout(@a_2 request: WalletAboutRequestDto): ApiEnvelope<WalletAboutDataDto>

    @f_2("courses/rates")
    suspend fun fetchCourseRates(): ApiEnvelope<List<CourseRateDto>>

    @o_2("courses/currency-change-by-interval")
    suspend fun fetchWalletChart(@a_2 request: WalletChartRequestDto): ApiEnvelope<WalletChartDataDto>
}
