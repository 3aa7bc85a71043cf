package app.feature.withdrawcash

import androidx.navigation.NavHostController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.CoroutineScope

// The amount step's start effect: takes over a currency handed in by the caller and starts the
// first load once.
internal class WithdrawCashNavigationEffect(
    private val navigator: NavHostController,
    private val viewModel: WithdrawCashViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withdrawCashFlowInitCoroutine(navigator, viewModel)
    }
}
