package requeststate

import androidx.annotation.StringRes
import app.paymentrequest.PaymentRequestStatusFilter
import payment.ui.statusLabelRes

/** The title of a status filter option: the status's own label. */
@StringRes
fun PaymentRequestStatusFilter.titleRes(): Int = statusLabelRes()
