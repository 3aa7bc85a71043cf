/*
 * Sends a cancel action for one payment request id through the repository's API, passes the
 * response to ApiEnvelopes.checkSuccess, and returns nothing.
 */
package app.paymentrequest.repository

import app.auth.mapping.ApiEnvelopes
import com.lordavo.app.data.paymentrequest.remote.dto.PaymentRequestActionDto

class CancelRequestCoroutine(
    private val repository: PaymentRequestRepositoryImpl
) {

    suspend operator fun invoke(requestId: Int){
        ApiEnvelopes.checkSuccess(repository.api.cancelPaymentRequest(PaymentRequestActionDto(transactionId = requestId)))
    }
}
