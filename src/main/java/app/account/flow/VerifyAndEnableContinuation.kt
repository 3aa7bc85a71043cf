/*
 * Runs verifyAndEnable with a null method and suspends until it finishes.
 */
package app.account.flow

import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel

internal suspend fun AccountTwoFactorVerificationViewModel.verifyAndEnableContinuation() {
    verifyAndEnable(method = null)
}
