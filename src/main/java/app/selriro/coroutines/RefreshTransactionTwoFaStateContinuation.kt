/*
 * Forwards to refreshTransactionTwoFaState on the view model and returns that call's result
 * unchanged.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

internal suspend fun refreshTransactionTwoFaStateContinuation(viewModel: SelriRoViewModel) =
    viewModel.refreshTransactionTwoFaState()
