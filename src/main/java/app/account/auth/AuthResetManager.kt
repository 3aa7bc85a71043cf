package app.account.auth

import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel

/**
 * The verify button of the account's authenticator step (kind 5): the code is verified and
 * two-factor authentication turned on.
 */
class AuthResetManager(val kind: Int, private val viewModel: AccountTwoFactorVerificationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.verifyCode()
    }
}
