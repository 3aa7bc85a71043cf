/*
 * Forwards to the view model's confirm-transaction verification setup, with autoSubmit and silent
 * both false.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

internal suspend fun prepareConfirmTransactionVerificationContinuation(viewModel: SelriRoViewModel) =
    viewModel.prepareConfirmTransactionVerification(autoSubmit = false, silent = false)
