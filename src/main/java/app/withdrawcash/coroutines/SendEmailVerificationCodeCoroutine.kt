/*
 * Requests a new email verification challenge, forcing the current one to reset without refreshing
 * login or transaction MFA.
 */
package app.withdrawcash.coroutines

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel

internal suspend fun sendEmailVerificationCode(viewModel: WithdrawCashViewModel) {
    viewModel.requestFreshEmailChallenge(
        refreshLoginMfa = false,
        refreshTransactionMfa = false,
        forceResetChallenge = true
    )
}
