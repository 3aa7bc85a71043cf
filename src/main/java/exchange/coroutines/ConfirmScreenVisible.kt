/*
 * Shows the confirmation whenever state is Content. The challenge is prepared again as a resend
 * only when it isn't ready and refreshTransactionTwoFaState returns true.
 */
package exchange.coroutines

import app.exchange.state.ExchangeState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel

suspend fun ExchangeViewModel.onConfirmScreenVisible() {
    val content = mutableState.value as? ExchangeState.Content ?: return
    if (isChallengeReady(content)) {
        showConfirmation()
        return
    }
    if (refreshTransactionTwoFaState()) {
        showConfirmation()
        prepareExchangeChallenge(isResend = true)
    } else {
        showConfirmation()
    }
}
