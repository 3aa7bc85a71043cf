package app.wallet

/**
 * Filter chips of the wallet list, offered in the order of options.
 */
enum class WalletFilter {
    ALL,
    TOKENS,
    NFTS,
    STAKING;

    companion object {
        val options: List<WalletFilter> = entries
    }
}
