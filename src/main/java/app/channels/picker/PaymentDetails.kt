package app.channels.picker

/**
 * The two kinds of PayPal payout. A method whose name contains "express" is Express; every other
 * one is Standard.
 */
enum class PaymentDetails {
    Standard,
    Express,
}
