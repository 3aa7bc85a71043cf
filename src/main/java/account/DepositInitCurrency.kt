/*
 * One deposit currency: required id and code, optional type and icon.
 */
package account

data class DepositInitCurrency(
    val id: Int,
    val code: String,
    val type: String?,
    val iconUrl: String?
)
