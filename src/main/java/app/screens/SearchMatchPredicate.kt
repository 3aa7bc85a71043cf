/*
 * Compares a value with target: a nonzero switchingId compares two nullable strings directly,
 * while 0 compares a CoinInfo label with the selected status after trimming both.
 */
package app.screens

import t0.k0_2
import transactions.CoinInfo
import transactions.TransactionsUiState

public class SearchMatchPredicate(
    @JvmField public val target: k0_2<Any?>,
    @JvmField public val switchingId: Int
) : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return if (switchingId != 0) {
            (value as String?) == (target.value as String?)
        } else {
            val label: CoinInfo = value as CoinInfo
            val selectedStatus: String = (target.value as TransactionsUiState).selectedStatus
            selectedStatus.trim() == label.label.trim()
        }
    }
}
