package home.overview

/**
 * Source of earnings on the home chart; type is the block key the earnings API uses.
 */
enum class AccountItem(val type: String) {
    UEX_COIN("uex_coin"),
    STAKING("staking"),
    SAVING("saving"),
    REFERRAL("referral"),
}
