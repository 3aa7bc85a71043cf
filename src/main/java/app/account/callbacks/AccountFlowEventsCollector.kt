/*
 * Suspending block that collects the view model's event flow into an AccountFlowEventCollector,
 * for a launched effect to run.
 */
package app.account.callbacks

import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import guard.StateHolder
import kotlinx.coroutines.CoroutineScope
import app.toast.ToastSink

class AccountFlowEventsEffect1(
    private val model: AccountFlowViewModel,
    private val stateHolder: StateHolder,
    private val navController: NavHostController,
    private val toasts: ToastSink,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the launching coroutine is cancelled. A
        // single collector instance handles every event.
        model.eventFlow.collect(AccountFlowEventCollector(stateHolder, navController, toasts))
    }
}
