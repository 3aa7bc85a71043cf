/*
 * Descriptive and market facts about a wallet currency, all optional text defaulting to null.
 */
package app.wallet.model

data class WalletAboutInfo(
    val text: String? = null,
    val marketCap: String? = null,
    val circulatingSupply: String? = null,
    val totalSupply: String? = null,
    val contractSecurity: String? = null,
    val honeypotRisk: String? = null,
)
