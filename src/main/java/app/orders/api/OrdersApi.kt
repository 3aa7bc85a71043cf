/*
 * Declares the Retrofit endpoints for quoting orders and placing buy and sell orders. Each call
 * suspends and returns its response wrapped in ApiEnvelope.
 */
package app.orders.api

import app.network.Authenticated
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.orders.remote.dto.BuyOrderRequestDto
import com.lordavo.app.data.orders.remote.dto.BuyOrderResponseDto
import com.lordavo.app.data.orders.remote.dto.OrderQuoteRequestDto
import com.lordavo.app.data.orders.remote.dto.OrderQuoteResponseDto
import com.lordavo.app.data.orders.remote.dto.SellOrderRequestDto
import com.lordavo.app.data.orders.remote.dto.SellOrderResponseDto
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface OrdersApi {
    @Authenticated
    @POST("orders/buy")
    suspend fun placeBuyOrder(
        @Body request: BuyOrderRequestDto,
        @Header("X-Two-Factor-Token") twoFactorToken: String?,
    ): ApiEnvelope<BuyOrderResponseDto>

    @Authenticated
    @POST("orders/sell")
    suspend fun placeSellOrder(
        @Body request: SellOrderRequestDto,
        @Header("X-Two-Factor-Token") twoFactorToken: String?,
    ): ApiEnvelope<SellOrderResponseDto>

    @POST("orders/quote")
    suspend fun quoteOrder(
        @Body request: OrderQuoteRequestDto,
    ): ApiEnvelope<OrderQuoteResponseDto>
}
