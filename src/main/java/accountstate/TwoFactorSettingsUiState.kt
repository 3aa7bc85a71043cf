package accountstate

import app.toast.UiState
import auth.model.TwoFactorMethod

/** The two-factor settings screen: the selected method and whether 2FA is on. */
data class TwoFactorSettingsUiState(
    val selectedMethod: TwoFactorMethod = TwoFactorMethod.Disabled,
    val isTwoFactorEnabled: Boolean = false,
    val isLoading: Boolean = false,
) : UiState
