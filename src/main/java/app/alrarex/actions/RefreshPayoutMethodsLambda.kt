/*
 * Reloads payout methods from fetchBalances and stores them, reselecting by the preferred id or,
 * when that is null, by the currently selected method's id. On success it cancels and clears
 * currenciesJob and ends loading. A network error shows the network error view with that same id,
 * and any other error reports its message.
 */
package app.alrarex.actions

import app.core.util.UiState
import app.network.isNetworkError
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

suspend fun AlraRexViewModel.refreshPayoutMethodsList(preferredId: Int?) {
    when (val networks = repository.fetchBalances()) {
        is UiState.Success -> {
            currenciesJob?.cancel()
            currenciesJob = null

            val currencyId = currentContent()?.selectedPayoutMethod?.id
            val selectedId = preferredId ?: currencyId
            val payoutMethods = networks.data
            // When no method in the new list has the chosen id, or the id is null, the selection
            // becomes null.
            updateContent {
                copy(
                    payoutMethods = payoutMethods,
                    selectedPayoutMethod = payoutMethods.firstOrNull { it.id == selectedId },
                )
            }
            setLoading(false)
        }
        is UiState.Error -> {
            // Network errors show the error view; other errors show their message.
            networks.throwable?.takeIf { it.isNetworkError() }?.let {
                val currencyId = currentContent()?.selectedPayoutMethod?.id
                showNetworkError(preferredId ?: currencyId)
            } ?: reportError(networks.message)
        }
        // Loading leaves the content and loading state unchanged.
        UiState.Loading -> Unit
    }
}
