/*
 * UI state for two-factor setup: QR content, secret and progress flags.
 */
package app.crypto

import app.toast.UiState

data class TwoFactorSetupState(
    val qrContent: String? = null,
    val secret: String? = null,
    val isLoading: Boolean = false,
    val isLoggingOut: Boolean = false,
) : UiState
