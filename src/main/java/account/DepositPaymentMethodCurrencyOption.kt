/*
 * Settings for one currency of a deposit payment method.
 */
package account

data class DepositPaymentMethodCurrencyOption(
    val currencyId: Int,
    val alias: String?,
    val transferType: String?,
    val sortOrder: Int,
    val metadata: ArrayList<*>
)
