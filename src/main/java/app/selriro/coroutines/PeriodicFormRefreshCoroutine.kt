/*
 * Refreshes the form in the background without the blocking loader. When shouldRefreshBalance
 * holds for the resulting Content, it calls validateAmount with no amount and field errors shown.
 */
package app.selriro.coroutines

import app.withdrawal.ui.WithdrawState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

class PeriodicFormRefreshCoroutine(private val viewModel: SelriRoViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshForm(showBlockingLoader = false, false)
        val currentContent = viewModel.state.value as? WithdrawState.Content ?: return
        if (SelriRoViewModel.shouldRefreshBalance(currentContent)) {
            viewModel.validateAmount(null, showFieldError = true)
        }
    }
}
