/*
 * Models device-list loading as three states; only Success carries devices, defaulting to empty.
 */
package app.account.passkey

import app.toast.UiState

sealed interface PasskeyDevicesState : UiState {
    object Initial : PasskeyDevicesState
    object Loading : PasskeyDevicesState
    data class Success(
        val devices: List<DeviceUiState> = listOf(),
    ) : PasskeyDevicesState

}
