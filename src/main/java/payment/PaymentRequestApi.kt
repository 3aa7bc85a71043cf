package payment

import Gg.a_2
import Gg.o_2
import app.network.ApiEndpoint
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.paymentrequest.remote.dto.PaymentRequestActionDto
import com.lordavo.app.data.paymentrequest.remote.dto.PaymentRequestCreateDto

/**
 * Accept and cancel share one action DTO. Every response is ApiEnvelope<Unit>, so none returns
 * payload data.
 */
interface PaymentRequestApi {
    @o_2("payment-request/create")
    @ApiEndpoint
    suspend fun createPaymentRequest(
        @a_2 body: PaymentRequestCreateDto,
    ): ApiEnvelope<Unit>

    @o_2("payment-request/accept")
    @ApiEndpoint
    suspend fun acceptPaymentRequest(
        @a_2 body: PaymentRequestActionDto,
    ): ApiEnvelope<Unit>

    @o_2("payment-request/cancel")
    @ApiEndpoint
    suspend fun cancelPaymentRequest(
        @a_2 body: PaymentRequestActionDto,
    ): ApiEnvelope<Unit>
}
