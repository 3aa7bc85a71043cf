/*
 * Holds a currency's identity, display and chain fields with optional balances. displayName picks
 * a label, and withBalance returns an updated copy.
 */
package currency

data class Currency(
    val id: Int = -1,
    val code: String,
    val name: String,
    val symbol: String,
    val logo: String = "",
    val logoUrl: String = "",
    val decimal: Int,
    val balance: String? = null,
    val balanceUsd: String? = null,
    val isBase: Boolean = false,
    val type: String? = null,
    val network: String = "",
    val chainTitle: String? = null,
    val chainShortName: String? = null,
    val chainIcon: String? = null,
    val chainIconUrl: String = "",
    val hasDestinationTag: Boolean = false
) {
    fun displayName(): String {
        return when {
            // The first non-empty field wins. With chainTitle null, network empty and name "Euro",
            // the result is "Euro"; if all three are empty, code is returned.
            !chainTitle.isNullOrEmpty() -> chainTitle
            network.isNotEmpty() -> network
            name.isNotEmpty() -> name
            else -> code
        }
    }

    fun withBalance(balance: String?, balanceUsd: String?): Currency {
        return copy(balance = balance, balanceUsd = balanceUsd)
    }
}
