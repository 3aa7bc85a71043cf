package account

/**
 * Kind of a deposit payment method, read from its alias. UNDEFINED marks "no method selected".
 * The deposit screen picks icons by ordinal, so the order matters.
 */
enum class AccountStatus {
    CARD,
    PAYPAL,
    APPLE_PAY,
    GOOGLE_PAY,
    WIRE,
    BANK,
    ZELLE,
    WISE,
    UNDEFINED,
}
