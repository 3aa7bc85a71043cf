/*
 * Holds one deposit payment method with its currencies; withIconUrl returns a copy with only the
 * icon changed.
 */
package account

data class DepositPaymentMethod(
    val id: Int,
    val name: String,
    val alias: String?,
    val type: AccountStatus,
    val iconUrl: String?,
    val currencyIds: List<Int>,
    val currencyOptions: List<DepositPaymentMethodCurrencyOption>
) {
    fun withIconUrl(url: String?): DepositPaymentMethod = copy(iconUrl = url)

    companion object {
        // Shared placeholder with id -1 and no currencies.
        val EMPTY = DepositPaymentMethod(-1, "", null, AccountStatus.UNDEFINED, null, emptyList(), emptyList())
    }
}
