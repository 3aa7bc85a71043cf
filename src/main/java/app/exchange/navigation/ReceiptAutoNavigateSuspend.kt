package app.exchange.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import receipt.ReceiptState

// Effect block that calls the navigator once the receipt state reports it is finished.
class ReceiptAutoNavigateSuspend(
    val navigator: NavHostController,
    val stateValue: State<ReceiptState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the effect runs, so the call happens only once the receipt
        // reports finished.
        if (stateValue.value.isFinished) {
            navigator.r()
        }
    }
}
