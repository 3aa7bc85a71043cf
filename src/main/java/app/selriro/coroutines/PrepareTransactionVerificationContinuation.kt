/*
 * Forwards to the view model's prepareTransactionVerification and returns whatever that call
 * returns.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

internal suspend fun prepareTransactionVerificationContinuation(viewModel: SelriRoViewModel) =
    viewModel.prepareTransactionVerification()
