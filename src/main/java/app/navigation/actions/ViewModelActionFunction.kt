/*
 * Runs one of four no-argument actions on the bound receiver, chosen by kind. Kinds 0 and 1 launch
 * a coroutine in the view model's scope. Kind 2 starts loading the next wallet-detail page. Any
 * other kind reformats the withdrawal amount and refreshes.
 */
package app.navigation.actions

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.wallets.viewmodel.NextPageLoader
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import format.AmountFormatter
import kotlinx.coroutines.launch
import app.alrarex.actions.OnSellConfirmVisibleLambda
import verifykyc.viewmodel.coroutines.OnTaxResidencyNoCoroutine
import app.wallet.WalletDetailState

/** Function reference bound to a view model; [kind] selects the referenced action. */
class ViewModelActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : nf.j(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        // Each branch casts receiver to its own view model, so a kind paired with another receiver
        // type throws ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = receiver as AlraRexViewModel
                viewModel.viewModelScope.launch(block = OnSellConfirmVisibleLambda(viewModel, null))
            }
            1 -> {
                val viewModel = receiver as VerifyKycViewModel
                viewModel.viewModelScope.launch(block = OnTaxResidencyNoCoroutine(viewModel, null))
            }
            2 -> {
                val viewModel = receiver as WalletDetailViewModel
                val state = viewModel.state
                val loading = state.value as? WalletDetailState.Content
                // Load the next page only when more pages exist and none is loading yet.
                if (loading != null && loading.hasMorePages && !loading.isLoadingMore) {
                    // State is read again after the guard. isLoadingMore is set to true before the
                    // loader is launched, so a repeated call fails the guard instead of starting a
                    // second loader.
                    val loadingState = state.value as? WalletDetailState.Content
                    if (loadingState != null) {
                        viewModel.setState(loadingState.copy(isLoadingMore = true))
                    }
                    viewModel.viewModelScope.launch(block = NextPageLoader(viewModel, null))
                }
            }
            else -> {
                val viewModel = receiver as WithdrawCashViewModel
                val mutableState = viewModel.mutableState
                val amount = mutableState.value.amount.trim()
                // A blank or whitespace-only amount is left as it is and triggers no refresh.
                if (amount.isNotEmpty()) {
                    val asset = mutableState.value.asset
                    // With no asset selected, 8 decimals are used for formatting.
                    val decimals = if (asset != null) asset.decimals else 8
                    val formatted = AmountFormatter.format(decimals, amount, false)
                    // The formatted text goes through updateState first, and refresh runs after
                    // it.
                    viewModel.updateState(StateUpdater(4, viewModel, formatted))
                    viewModel.refresh()
                }
            }
        }
    }
}
