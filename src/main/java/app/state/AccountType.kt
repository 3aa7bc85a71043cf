package app.state

/**
 * Kinds of saved withdrawal accounts. Callers switch on the ordinal, so the order matters.
 */
enum class AccountType {
    PAYPAL,
    ZELLE,
    WISE,
    REVOLUT,
    BANK,
    WIRE,
    BANK_USA,
    BANK_UK;

    companion object {
        /**
         * Matches the name ignoring case, with spaces and hyphens read as underscores, so "PayPal"
         * gives PAYPAL and "Bank USA" gives BANK_USA. Anything else, null included, is a BANK
         * account.
         */
        fun fromValue(value: String?): AccountType {
            val key = value?.trim()?.replace(' ', '_')?.replace('-', '_') ?: return BANK
            return entries.firstOrNull { it.name.equals(key, ignoreCase = true) } ?: BANK
        }
    }
}
