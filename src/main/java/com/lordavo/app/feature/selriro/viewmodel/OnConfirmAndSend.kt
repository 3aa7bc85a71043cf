/*
 * Checks the view model's send data and passes the built send request to the callback, or null
 * when the check fails.
 */
package com.lordavo.app.feature.selriro.viewmodel

import app.selriro.nav.ViewModelEventHandler

internal suspend fun OnConfirmAndSend(viewModel: SelriRoViewModel, callback: ViewModelEventHandler) {
    if (SelriRoViewModel.validateSend(viewModel, false, true)) {
        callback.invoke(viewModel.buildSendRequest())
    } else {
        callback.invoke(null)
    }
}
