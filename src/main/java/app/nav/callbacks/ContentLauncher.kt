package app.nav.callbacks

import androidx.activity.ComponentActivity
import verifykyc.usecase.LaunchSumSubVerificationCallback

/**
 * Every member suspends and returns Any?, so callers must cast the results themselves.
 */
interface ContentLauncher {
    suspend fun fetchItem(): Any?

    suspend fun sendFeedback(): Any?

    suspend fun signIn(
        componentActivity: ComponentActivity,
        value: String,
        launchSumSubVerificationCallback: LaunchSumSubVerificationCallback,
        onResult: (Any?) -> Unit,
    ): Any?
}
