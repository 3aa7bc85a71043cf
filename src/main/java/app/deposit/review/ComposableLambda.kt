package app.deposit.review

import androidx.compose.runtime.Composable
import deposit.state.DepositUiState

// Kind 0 draws the icon of the state's payment method; any other kind runs the wrapped content.
internal fun composableContent(
    kind: Int,
    target: Any,
): @Composable () -> Unit = {
    when (kind) {
        0 -> {
            // Target must be a DepositUiState here; any other type throws ClassCastException.
            val paymentMethod = (target as DepositUiState).selectedPaymentMethod
            drawStatusIcon(paymentMethod.type, paymentMethod.iconUrl)
        }
        else -> (target as @Composable () -> Unit).invoke()
    }
}
