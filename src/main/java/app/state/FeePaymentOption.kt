package app.state

/**
 * How a withdrawal fee is paid: in the withdrawn fiat currency or in UEXC tokens.
 */
enum class FeePaymentOption {
    FIAT,
    UEXC,
}
