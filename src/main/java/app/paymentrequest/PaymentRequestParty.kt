/*
 * Holds the other party's name, email and an optional picture URL.
 */
package app.paymentrequest

data class PaymentRequestParty(
    val name: String,
    val email: String,
    val pictureUrl: String = "",
)
