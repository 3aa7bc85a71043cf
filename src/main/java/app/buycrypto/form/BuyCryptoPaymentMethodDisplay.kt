package app.buycrypto.form

import account.DepositPaymentMethod

/**
 * Payment method with the label shown for it.
 */
data class BuyCryptoPaymentMethodDisplay(
  val label: String,
  val paymentMethod: DepositPaymentMethod?,
)
