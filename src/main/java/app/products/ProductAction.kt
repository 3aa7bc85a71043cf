package app.products

/** What a row of the products screen opens. */
enum class ProductAction {
    UEX_TREASURE_HUNT,
    COMMODITIES,
    SAVINGS_REWARD,
    INVESTMENT_WALLET,
    STAKING_UEXC,
    UEX_TOKENS,
    LOANS,
    PAYMENT_REQUESTS,
}
