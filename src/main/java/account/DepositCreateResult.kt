/*
 * Holds the fields returned when a deposit is created; every field is nullable.
 */
package account

data class DepositCreateResult(val type: String?, val transactionId: Int?, val verifyUrl: String?, val redirectUrl: String?, val instructions: DepositInstructions?, val checkoutSessionId: String?, val paymentIntentId: String?, val paypalOrderId: String?, val paymentMethodId: Int?)
