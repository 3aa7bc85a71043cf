package com.lordavo.app.feature.withdrawcash.viewmodel

import app.navigation.actions.ViewModelCallback

class ConfirmAndSendCoroutine(
    private val viewModel: WithdrawCashViewModel,
    private val callback: ViewModelCallback
) {
    // Hands the current request to the callback on success, null otherwise.
    suspend fun confirmAndSend() {
        // Unless confirmWithdrawal throws, the callback below runs exactly once per call.
        val success = viewModel.confirmWithdrawal(force = true)
        if (success) {
            callback.invoke(viewModel.currentRequest())
        } else {
            callback.invoke(null)
        }
    }
}
