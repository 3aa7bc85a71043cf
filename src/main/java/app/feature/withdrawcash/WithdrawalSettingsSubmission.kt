/*
 * Forwards to WithdrawalSettingsViewModel.submit; callers must run in a coroutine.
 */
package app.feature.withdrawcash

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel

suspend fun WithdrawalSettingsSubmission(
    settingsViewModel: WithdrawalSettingsViewModel
) {
    settingsViewModel.submit()
}
