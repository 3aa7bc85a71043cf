package app.wallet.model

import currency.Currency

/**
 * The wallet a currency belongs to. Screens branch on the ordinal, so the order matters.
 */
enum class CurrencyKind {
    FIAT,
    CRYPTO,
    COMMODITIES;

    companion object {
        /**
         * Reads the currency's type ignoring case: "fiat" is FIAT, "metal" and "commodities" are
         * COMMODITIES, and any other type, or none, is CRYPTO.
         */
        fun fromCurrency(currency: Currency): CurrencyKind =
            when (currency.type?.trim()?.lowercase()) {
                "fiat" -> FIAT
                "metal", "commodities" -> COMMODITIES
                else -> CRYPTO
            }
    }
}
