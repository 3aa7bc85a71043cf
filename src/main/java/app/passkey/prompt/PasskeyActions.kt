package app.passkey.prompt

import androidx.activity.ComponentActivity

interface PasskeyActions {
    suspend fun checkAvailability(refresh: Boolean): PasskeyAvailability
    suspend fun registerPasskey(
        activity: ComponentActivity,
        userId: String,
        displayName: String?,
    ): PasskeyCreateResult
    /**
     * Success is reported only as a Boolean, and the challenge may be omitted.
     */
    suspend fun removePasskey(credentialId: String, challenge: String?): Boolean
}
