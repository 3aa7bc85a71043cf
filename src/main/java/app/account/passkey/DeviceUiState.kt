/*
 * Holds one device's display fields as plain strings, without defaults.
 */
package app.account.passkey

data class DeviceUiState(
    val id: String,
    val name: String,
    val device: String,
    val addedTime: String,
)
