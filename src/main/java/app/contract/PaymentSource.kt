/*
 * Declares a payment source exposing an untyped payload and a text label.
 */
package app.contract

interface PaymentSource {
    val payload: Any?

    val label: String
}
