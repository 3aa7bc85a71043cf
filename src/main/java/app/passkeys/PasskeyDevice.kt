/*
 * Holds a passkey's credential id plus its name, device and time label.
 */
package app.passkeys

data class PasskeyDevice(
    val credentialId: String,
    val name: String,
    val device: String,
    val addedTimeLabel: String,
)
