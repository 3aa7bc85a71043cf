package app.feature.withdrawcash

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.CoroutineScope

// Runs each time the current back-stack entry changes: back on the amount step, a method saved or
// picked elsewhere in the flow reloads the payout methods.
internal class WithdrawCashEntryEffect(
    private val flowEntry: NavBackStackEntry,
    private val viewModel: WithdrawCashViewModel,
    private val currentEntry: State<NavBackStackEntry?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withdrawCreateRefreshCoroutine(flowEntry, viewModel, currentEntry)
    }
}
