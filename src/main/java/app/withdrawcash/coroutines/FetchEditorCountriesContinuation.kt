/*
 * Fills creditPanel from walletRepository.submitRequest only while it is null or empty. Once a
 * non-empty list is stored, later calls return without a request.
 */
package app.withdrawcash.coroutines

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import app.core.util.UiState

suspend fun WithdrawalSettingsViewModel.fetchEditorCountriesIfEmpty() {
        if (!mutableState.value.creditPanel.isNullOrEmpty()) return
        when (val result = walletRepository.submitRequest()) {
            is UiState.Success -> updateState { it.copy(creditPanel = result.data) }
            is UiState.Error -> reportError(result.message)
            UiState.Loading -> Unit
        }
    }
