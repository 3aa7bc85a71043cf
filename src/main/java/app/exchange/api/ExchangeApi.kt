/*
 * Declares the Retrofit endpoints for currency exchange: listing exchangeable currencies and
 * balances, quoting a rate and creating an exchange. Each call suspends and returns its payload
 * wrapped in ApiEnvelope.
 */
package app.exchange.api

import app.network.Authenticated
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.exchange.remote.dto.CreateExchangeRequestDto
import com.lordavo.app.data.exchange.remote.dto.CreateExchangeResponseDto
import com.lordavo.app.data.exchange.remote.dto.ExchangeCurrencyDto
import com.lordavo.app.data.exchange.remote.dto.ExchangeRateRequestDto
import com.lordavo.app.data.exchange.remote.dto.ExchangeRateResponseDto
import com.lordavo.app.data.home.remote.dto.BalanceItemDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ExchangeApi {

    /**
     * Relative paths like this resolve against the base URL the Retrofit instance was built with.
     */
    @GET("exchanges/currencies")
    suspend fun getExchangeCurrencies(): ApiEnvelope<List<ExchangeCurrencyDto>>

    @GET("balances")
    suspend fun getBalances(): ApiEnvelope<List<BalanceItemDto>>

    /**
     * Only this call carries Authenticated.
     */
    @POST("exchanges/create")
    @Authenticated
    suspend fun createExchange(@Body request: CreateExchangeRequestDto): ApiEnvelope<CreateExchangeResponseDto>

    /**
     * The rate quote is requested by POST, so its parameters travel in the request body, not the
     * query.
     */
    @POST("exchanges/v2/rate")
    suspend fun getExchangeRate(@Body request: ExchangeRateRequestDto): ApiEnvelope<ExchangeRateResponseDto>
}
