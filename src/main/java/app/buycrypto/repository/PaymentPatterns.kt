/*
 * Holds a regex that captures the cs_ ID after /c/pay/, stopping at /, ? or #.
 */
package app.buycrypto.repository

internal object PaymentPatterns {
    val checkoutSessionPattern = Regex("/c/pay/(cs_[^/?#]+)")
}
