/*
 * Invoking it has the view model load the available balance, passing showLoading true and
 * isFullMax false.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

/** Reloads the available balance after a network has been selected. */
class SelectNetworkLambda(
    private val viewModel: SelriRoViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadAvailableBalance(showLoading = true, isFullMax = false)
    }
}
