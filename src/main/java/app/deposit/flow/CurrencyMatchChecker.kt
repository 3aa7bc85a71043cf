/*
 * Draws the recent-use badge beside a payment method row only when the state holds a recent
 * payment method whose id equals this method's id.
 */
package app.deposit.flow

import account.DepositPaymentMethod
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import deposit.state.DepositUiState

@Composable
internal fun SubSection(
    method: DepositPaymentMethod,
    state: MutableState<DepositUiState>
) {
    val context = state.value
    val recentPaymentMethod = context.recentPaymentMethod
    // Marks the most recently used payment method.
    if (recentPaymentMethod != null && method.id == recentPaymentMethod.id) {
        DepositTitleText()
    }
}
