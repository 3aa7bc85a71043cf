/*
 * Declares Retrofit suspend endpoints for payment methods, a confirm URL, fees and limits, and
 * initial deposit data, each returning its payload in an ApiEnvelope. Paths resolve against the
 * base URL of the Retrofit instance that creates the interface, and a non-2xx response throws
 * HttpException instead of returning an envelope.
 */
package app.deposit.api

import app.network.Authenticated
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.deposit.remote.dto.DepositConfirmUrlDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositConfirmUrlRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositFeesLimitDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositFeesLimitRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositInitDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositPaymentMethodsDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositPaymentMethodsRequestDto

interface DepositConfirmApi {
    @POST("v3/deposit/payment-methods")
    suspend fun getPaymentMethods(@Body body: DepositPaymentMethodsRequestDto): ApiEnvelope<DepositPaymentMethodsDataDto>

    @Authenticated
    @POST("v3/deposit/confirm-url")
    suspend fun getConfirmUrl(@Body body: DepositConfirmUrlRequestDto): ApiEnvelope<DepositConfirmUrlDataDto>

    @Authenticated
    @POST("v3/deposit/fees-limit")
    suspend fun getFeesLimit(@Body body: DepositFeesLimitRequestDto): ApiEnvelope<DepositFeesLimitDataDto>

    @Authenticated
    @GET("v3/deposit/init")
    suspend fun getInit(): ApiEnvelope<DepositInitDataDto>
}
