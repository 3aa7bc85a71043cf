package app.passkey.prompt

import androidx.activity.ComponentActivity
import app.core.util.UiState
import app.passkeys.PasskeyDevice

/**
 * The passkey repository: the user's registered passkeys, registering a new one on this device and
 * removing one. Adding and removing need a two-factor token.
 */
interface PasskeyActions {
    suspend fun listPasskeys(forceRefresh: Boolean): UiState<List<PasskeyDevice>>
    suspend fun registerPasskey(
        activity: ComponentActivity,
        displayName: String,
        twoFactorToken: String?,
    ): UiState<Unit>
    suspend fun removePasskey(credentialId: String, twoFactorToken: String): UiState<Unit>
}
