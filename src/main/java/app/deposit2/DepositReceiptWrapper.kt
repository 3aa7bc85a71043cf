/*
 * Holds a PaymentApi as source and adds no behaviour of its own.
 */
package app.deposit2

import app.payment.api.PaymentApi

class DepositReceiptWrapper(
    val source: PaymentApi,
)
