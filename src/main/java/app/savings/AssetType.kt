package app.savings

/** The asset groups savings accept, each with its own rate. */
enum class AssetType { FIAT, CRYPTO, PERSONAL_RATES, COMMODITIES }
