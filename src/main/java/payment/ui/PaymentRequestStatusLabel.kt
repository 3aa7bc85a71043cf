/*
 * Maps each listed payment request status to the string resource of its label. The when has no
 * else branch, and requeststate's titleRes reuses this mapping for the status filter titles.
 */
package payment.ui

import androidx.annotation.StringRes
import app.paymentrequest.PaymentRequestStatusFilter
import com.lordavo.app.R

/** The label shown for a payment request's status. */
@StringRes
fun PaymentRequestStatusFilter.statusLabelRes(): Int =
    when (this) {
        PaymentRequestStatusFilter.PENDING -> R.string.payment_request_status_pending
        PaymentRequestStatusFilter.SUCCESS -> R.string.payment_request_status_success
        PaymentRequestStatusFilter.CANCELLED -> R.string.payment_request_status_cancelled
        PaymentRequestStatusFilter.FAILED -> R.string.payment_request_status_failed
    }
