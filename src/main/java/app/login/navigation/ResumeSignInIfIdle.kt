/*
 * Asks the sign-in view model to send a verification code only when none was sent, none is being
 * sent and no resend countdown remains.
 */
package app.login.navigation

import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel

class ResumeSignInIfIdle(
    private val viewModel: SignInViewModel,
) {

    suspend operator fun invoke() {
        val state = viewModel.state.value
        if (
            !state.hasSentEmailCode &&
            !state.isSendingEmailCode &&
            state.emailResendSecondsRemaining <= 0
        ) {
            viewModel.resendVerificationCode()
        }
    }
}
