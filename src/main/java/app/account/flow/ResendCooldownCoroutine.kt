/*
 * Counts a resend cooldown down from 60 seconds, writing the remaining seconds into the account
 * state once per second. The first write is 59 and the last is 0, sixty seconds in.
 */
package app.account.flow

import app.account2.AccountFlowState
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun AccountFlowViewModel.resendCooldownCoroutine() {
    var cooldownSeconds = 60
    if (cooldownSeconds <= 0) {
        return
    }
    do {
        delay(1000L)
        cooldownSeconds -= 1
        mutableState.update { state ->
            (state as? AccountFlowState.AccountState)?.copy(
                resendCooldownSeconds = cooldownSeconds
            ) ?: state
        }
    } while (cooldownSeconds > 0)
}
