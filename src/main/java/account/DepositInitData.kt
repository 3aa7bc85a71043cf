/*
 * Wraps the list of currencies marked active for deposits.
 */
package account

data class DepositInitData(val activeCurrencies: List<DepositInitCurrency>)
