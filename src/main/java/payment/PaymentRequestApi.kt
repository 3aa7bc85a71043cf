/*
 * Declares three suspending Retrofit POST calls that create, accept or cancel a payment request.
 * Each is marked @Authenticated, sends its DTO as the request body and returns an ApiEnvelope with
 * no payload.
 */
package payment

import app.network.Authenticated
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.paymentrequest.remote.dto.PaymentRequestActionDto
import com.lordavo.app.data.paymentrequest.remote.dto.PaymentRequestCreateDto
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentRequestApi {
    @POST("payment-request/create")
    @Authenticated
    suspend fun createPaymentRequest(
        @Body body: PaymentRequestCreateDto,
    ): ApiEnvelope<Unit>

    /**
     * Accept and cancel take the same PaymentRequestActionDto body, so only the path tells the two
     * actions apart.
     */
    @POST("payment-request/accept")
    @Authenticated
    suspend fun acceptPaymentRequest(
        @Body body: PaymentRequestActionDto,
    ): ApiEnvelope<Unit>

    @POST("payment-request/cancel")
    @Authenticated
    suspend fun cancelPaymentRequest(
        @Body body: PaymentRequestActionDto,
    ): ApiEnvelope<Unit>
}
