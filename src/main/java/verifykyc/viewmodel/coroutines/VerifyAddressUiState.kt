package verifykyc.viewmodel.coroutines

import app.toast.UiState

/**
 * UI state of the verify-address screen.
 */
data class VerifyAddressUiState(
    val form: VerifyAddressFormState = VerifyAddressFormState(),
    val submit: VerifyAddressSubmitState = VerifyAddressSubmitState(),
) : UiState
