/*
 * Loads the stored 2FA status into the settings state. It sets loading, then calls
 * refreshKycStatus without a forced refresh. It maps the returned on/off flag to a selected
 * method. On error, it clears loading and reports the message, or a fallback message if that one
 * is blank.
 */
package app.account.flow

import app.core.util.UiState
import auth.model.TwoFactorMethod
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorSettingsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun AccountTwoFactorSettingsViewModel.loadTwoFactorStateCoroutine() {
    mutableState.update { it.copy(isLoading = true) }
    when (val result = twoFactorRepository.repository.refreshKycStatus(forceRefresh = false)) {
        is UiState.Success -> {
            // Only a boolean comes back, so is2faEnabled = true always selects GoogleAuthenticator
            // and false selects Disabled.
            val is2faOn = result.data.is2faEnabled
            mutableState.update {
                it.copy(
                    selectedMethod = if (is2faOn) {
                        TwoFactorMethod.GoogleAuthenticator
                    } else {
                        TwoFactorMethod.Disabled
                    },
                    isTwoFactorEnabled = is2faOn,
                    isLoading = false,
                )
            }
        }

        is UiState.Error -> {
            mutableState.update { it.copy(isLoading = false) }
            reportError(result.message.ifBlank { "Unable to load 2FA settings." })
        }

        UiState.Loading -> Unit
    }
}
