package app.wallet

/**
 * Sections of the wallet detail screen; a fiat wallet has no ABOUT tab.
 */
enum class WalletDetailTab {
    HISTORY,
    ABOUT,
    HOLD,
}
