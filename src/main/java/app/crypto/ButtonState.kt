package app.crypto

/**
 * The category tabs of a currency picker; CryptoPickerTabsConfig says which are shown.
 */
enum class ButtonState {
    ALL,
    FIAT,
    COMMODITIES,
    CRYPTO,
}
