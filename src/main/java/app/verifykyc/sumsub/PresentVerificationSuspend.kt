/*
 * Shows the identity-verification SDK from an activity and suspends the caller until the flow
 * ends, turning the outcome into a UiState. present first checks that the activity is still
 * usable, then builds the SDK with the access token, a token-refresh handler and a completion
 * handler, and launches it. The completion handler, a build failure and a launch failure all race
 * to resume the one continuation, and a shared AtomicBoolean lets only the first of them win.
 * Token refresh failures are not returned through the UiState; they are passed to onResult on the
 * main thread.
 */
package app.verifykyc.sumsub

import androidx.activity.ComponentActivity
import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.core.util.UiState
import verifykyc.usecase.LaunchSumSubVerificationCallback
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.SNSProoface
import com.ixrevan.sns.core.data.listener.SNSCompleteHandler
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.DayNightMode
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * accessToken is used for the first launch; tokenSource is called again whenever the
 * token-expiration handler runs, and onResult receives user-facing messages when that refresh
 * fails.
 */
internal class PresentVerificationSuspend(
    private val activity: ComponentActivity,
    private val accessToken: String,
    private val tokenSource: LaunchSumSubVerificationCallback,
    private val onResult: (String) -> Unit,
) {

    /**
     * Resolves to Success(Unit) when the SDK reports either successful or abnormal termination, so
     * a user cancel is not an error here; Error comes only from a finishing or destroyed activity,
     * or from building or launching throwing.
     */
    suspend fun present(): UiState<Unit> {
        // Return an error immediately if the activity can no longer present the SDK.
        if (activity.isFinishing || activity.isDestroyed) {
            return UiState.Error("Could not present verification.", null)
        }

        return suspendCancellableCoroutine { cont ->
            val completed = AtomicBoolean(false)
            val tokenHandler =
                TokenExpirationHandler {
                    // runBlocking holds the thread that calls this handler until tokenSource
                    // returns, because the handler must hand back a token string synchronously;
                    // the fetch itself runs on the IO dispatcher.
                    val state = runBlocking(Dispatchers.IO) { tokenSource() }
                    when (state) {
                        is UiState.Success -> {
                            // Whitespace is trimmed first, so "  abc " becomes "abc", while "   "
                            // becomes empty and reports "Failed to get verification token.".
                            val token = state.data.trim()
                            if (token.isNotEmpty()) {
                                token
                            } else {
                                // Posting through MainThreadRunner delivers the message on the
                                // main thread whichever thread this handler runs on; the handler
                                // then returns an empty string instead of a token.
                                MainThreadRunner.runOnMainThread {
                                    onResult(
                                        "Failed to get verification token.",
                                    )
                                }
                                ""
                            }
                        }

                        is UiState.Error -> {
                            // An error with a blank message falls back to the generic text, so
                            // this branch never passes onResult an empty message.
                            val message = state.message
                            MainThreadRunner.runOnMainThread {
                                onResult(
                                    message.ifBlank { "Failed to get verification token." },
                                )
                            }
                            ""
                        }

                        // A source still reporting Loading is treated as a failed refresh, with
                        // the same generic message.
                        UiState.Loading -> {
                            MainThreadRunner.runOnMainThread {
                                onResult(
                                    "Failed to get verification token.",
                                )
                            }
                            ""
                        }
                    }
                }

            // Building can throw; the catch below then resumes with an Error and leaves the block
            // before any cancellation hook or launch is set up.
            val sdk =
                try {
                    SNSMobileSDK.Builder(activity)
                        .withAccessToken(accessToken, tokenHandler)
                        .withLocale(Locale.getDefault())
                        .withDebug(false)
                        .withModules(listOf(SNSProoface()))
                        .withForcedDayNightMode(DayNightMode.NIGHT)
                        .withCompleteHandler(
                            SNSCompleteHandler { result, _ ->
                                when (result) {
                                    is SNSCompletionResult.SuccessTermination -> {
                                        addBreadcrumb(category = "kyc", message = "sdk completed")
                                        recordMetric(
                                            event = AnalyticsEvent.KYC_SDK_COMPLETED,
                                        )
                                        logInfo("kyc.sdk.completed")
                                    }

                                    is SNSCompletionResult.AbnormalTermination -> {
                                        addBreadcrumb(category = "kyc", message = "sdk cancelled")
                                        recordMetric(
                                            event = AnalyticsEvent.KYC_SDK_CANCELLED,
                                        )
                                        logWarn("kyc.sdk.cancelled", emptyMap())
                                    }
                                }

                                // Both termination kinds end in Success, so the caller learns only
                                // that the flow finished; the difference is kept solely in the
                                // breadcrumb, metric and log above.
                                if (completed.compareAndSet(false, true)) {
                                    cont.resume(UiState.Success(Unit))
                                }
                            },
                        )
                        .build()
                } catch (e: Exception) {
                    addBreadcrumb(
                        category = "kyc",
                        message = "sdk failed",
                        fields =
                            mapOf(
                                "exception.class" to describeException(e),
                            ),
                    )
                    recordMetric(
                        event = AnalyticsEvent.KYC_SDK_FAILED,
                        tags =
                            mapOf(
                                "exception.class" to describeException(e),
                            ),
                    )
                    logWarn(
                        message = "kyc.sdk.failed",
                        fields =
                            mapOf(
                                "exception.class" to describeException(e),
                            ),
                    )
                    // The exception message is used when present and not blank; a null or
                    // whitespace-only message yields "Verification failed to initialize.".
                    val message = e.message?.takeIf { it.isNotBlank() } ?: "Verification failed to initialize."
                    if (completed.compareAndSet(false, true)) {
                        cont.resume(UiState.Error(message, e))
                    }
                    // Returns from the coroutine block only; the continuation has already been
                    // resumed with the Error, so nothing below runs for a failed build.
                    return@suspendCancellableCoroutine
                }

            // Registered only after a successful build so there is an sdk to dismiss; runCatching
            // swallows any failure from dismiss during cancellation.
            cont.invokeOnCancellation {
                // Dismiss the SDK if the coroutine is cancelled.
                runCatching { sdk.dismiss() }
            }

            // A throw from launch resumes with an Error unless the completion handler already
            // resumed, in which case the flag turns this into a no-op.
            try {
                sdk.launch()
            } catch (e: Exception) {
                addBreadcrumb(category = "kyc", message = "sdk failed", fields = mapOf("exception.class" to e::class.java.simpleName))
                recordMetric(
                    event = AnalyticsEvent.KYC_SDK_FAILED,
                    tags = mapOf("exception.class" to e::class.java.simpleName),
                )
                logWarn(
                    message = "kyc.sdk.failed",
                    fields = mapOf("exception.class" to e::class.java.simpleName),
                )
                // Same fallback rule as the build failure, but with "Could not present
                // verification." as the default text.
                val message = e.message?.takeIf { it.isNotBlank() } ?: "Could not present verification."
                if (completed.compareAndSet(false, true)) {
                    cont.resume(UiState.Error(message, e))
                }
            }
        }
    }
}
