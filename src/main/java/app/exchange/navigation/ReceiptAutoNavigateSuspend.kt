package app.exchange.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import transactionui.ReceiptState

// Effect block that leaves the receipt once its state asks the screen to close.
class ReceiptAutoNavigateSuspend(
    val navigator: NavHostController,
    val stateValue: State<ReceiptState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the effect runs, so the call happens only once the receipt
        // asks to close.
        if (stateValue.value.shouldBack) {
            navigator.popBackStack()
        }
    }
}
