package app.withdrawcash.coroutines

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import kotlinx.coroutines.flow.update
import app.core.util.UiState

/**
 * Loads the categories and the credit panel entries one after another and stores both lists.
 * A failed request reports its error and leaves an empty list.
 */
suspend fun WithdrawalSettingsViewModel.load() {
        // The flag is cleared only in the final update, after both results are handled.
        mutableState.update { it.copy(loading = true) }
        val categoryResult = walletRepository.listAll()
        // Runs after the categories request finishes; a failure in either still lets the other
        // list be stored.
        val countryResult = walletRepository.submitRequest()
        val categories = when (categoryResult) {
            is UiState.Success -> categoryResult.data
            is UiState.Error -> {
                reportError(categoryResult.message)
                emptyList()
            }
            // A Loading result becomes an empty list without any error report.
            UiState.Loading -> emptyList()
        }
        val countries = when (countryResult) {
            is UiState.Success -> countryResult.data
            is UiState.Error -> {
                reportError(countryResult.message)
                emptyList()
            }
            UiState.Loading -> emptyList()
        }
        mutableState.update {
            it.copy(
                loading = false,
                categories = categories,
                creditPanel = countries
            )
        }
    }
