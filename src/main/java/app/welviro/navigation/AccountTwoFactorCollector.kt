/*
 * Turns each result emitted by the verification view model into a state change: the shared prompt
 * flag is set and the gate's current account, if any, is copied with two-factor enabled. The
 * verify screen launches it once and reads both changes in its after-verification navigation
 * effect.
 */
package app.welviro.navigation

import androidx.compose.runtime.MutableState
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class AccountTwoFactorCollector(private val accountModel: AccountTwoFactorVerificationViewModel, private val verificationModel: WelviRoViewModel, private val setupPrompted: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        accountModel.result.collectLatest(AccountTwoFactorStateUpdater(verificationModel, setupPrompted))
    }

    class AccountTwoFactorStateUpdater(private val verificationModel: WelviRoViewModel, private val setupPrompted: MutableState<Boolean>) : suspend (Any?) -> Unit {
        /**
         * The event itself is never inspected; every emission causes the same update.
         */
        override suspend fun invoke(event: Any?) {
            setupPrompted.value = true
            // Mark the logged-in account as having two-factor set up, leaving the state untouched without an account.
            verificationModel.mutableState.update { account2fa ->
                val account = account2fa.account
                if (account != null) account2fa.copy(account = account.copy(is2faEnabled = true)) else account2fa
            }
        }
    }
}
