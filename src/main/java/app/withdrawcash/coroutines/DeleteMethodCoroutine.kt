/*
 * Calls walletRepository.fetchDetails for one method id and turns the UiState result into a
 * success status, an error report, or nothing when the result is Loading.
 */
package app.withdrawcash.coroutines

import com.lordavo.app.R
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import app.core.util.UiState
import app.ui.components.StatusKind

suspend fun WithdrawalSettingsViewModel.deleteMethod(methodId: Int) {
        when (val result = walletRepository.fetchDetails(methodId)) {
            is UiState.Success -> {
                report(settingsRepository.getString(R.string.saved_method_deleted), StatusKind.SUCCESS)
                // Reloading refreshes the categories and creditPanel after a successful call.
                load()
            }

            is UiState.Error -> reportError(result.message)
            UiState.Loading -> Unit
        }
    }
