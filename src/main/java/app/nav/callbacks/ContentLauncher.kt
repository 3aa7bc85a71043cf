package app.nav.callbacks

import androidx.activity.ComponentActivity
import app.core.util.UiState
import app.kyc.model.SumSubRejectedStatus
import verifykyc.usecase.LaunchSumSubVerificationCallback

/**
 * The identity-verification (SumSub) repository: the access token, presenting the verification
 * screen and the reasons of a rejection.
 */
interface ContentLauncher {
    suspend fun getAccessToken(): UiState<String>

    /** Presents verification with the token; callback fetches a new token when it expires. */
    suspend fun signIn(
        activity: ComponentActivity,
        key: String,
        callback: LaunchSumSubVerificationCallback,
        function: Function1<*, *>,
    ): UiState<Unit>

    /** A null success means no rejection is reported. */
    suspend fun getRejectedStatus(): UiState<SumSubRejectedStatus?>
}
