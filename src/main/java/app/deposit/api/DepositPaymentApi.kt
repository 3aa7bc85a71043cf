/*
 * Declares Retrofit suspend endpoints for creating, listing, confirming, verifying and validating
 * deposit payments, plus reading fee limits, each wrapping its payload in an ApiEnvelope. All but
 * getFeeLimits are POSTs carrying a request body, and the list, validation and fee-limit calls
 * carry no @Authenticated marker.
 */
package app.deposit.api

import app.network.Authenticated
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.crypto.remote.dto.FeeLimitsDto
import com.lordavo.app.data.deposit.remote.dto.DepositConfirmRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositCreateDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositCreateRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositPaymentMethodsListDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositPaymentsConfirmDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositPaymentsVerifyDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositValidationDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositValidationRequestDto
import com.lordavo.app.data.deposit.remote.dto.DepositVerifyRequestDto
import com.lordavo.app.data.deposit.remote.dto.EmptyBodyDto

interface DepositPaymentApi {
    @Authenticated
    @POST("deposits/payments/create")
    suspend fun createDepositPayment(
        @Body body: DepositCreateRequestDto,
    ): ApiEnvelope<DepositCreateDataDto>

    @POST("deposits/payments/v1/list")
    suspend fun listDepositPaymentMethods(
        @Body body: EmptyBodyDto,
    ): ApiEnvelope<DepositPaymentMethodsListDataDto>

    @Authenticated
    @POST("deposits/payments/confirm")
    suspend fun confirmDepositPayment(
        @Body body: DepositConfirmRequestDto,
    ): ApiEnvelope<DepositPaymentsConfirmDataDto>

    @Authenticated
    @POST("deposits/payments/verify")
    suspend fun verifyDepositPayment(
        @Body body: DepositVerifyRequestDto,
    ): ApiEnvelope<DepositPaymentsVerifyDataDto>

    @Authenticated
    @POST
    suspend fun verifyDepositPayment(
        @Url url: String,
        @Body body: DepositVerifyRequestDto,
    ): ApiEnvelope<DepositPaymentsVerifyDataDto>

    @POST("deposits/payments/validation")
    suspend fun validateDeposit(
        @Body body: DepositValidationRequestDto,
    ): ApiEnvelope<DepositValidationDataDto>

    /**
     * transactionType is added as a URL-encoded query parameter, so a value X requests
     * fee-limits?transactionType=X, and the payload is a list.
     */
    @GET("fee-limits")
    suspend fun getFeeLimits(
        @Query("transactionType") transactionType: String,
    ): ApiEnvelope<List<FeeLimitsDto>>
}
