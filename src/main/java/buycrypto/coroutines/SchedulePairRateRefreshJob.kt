/*
 * Optionally debounces, then snapshots the current content state and launches a pair-rate refresh
 * in viewModelScope, replacing any earlier job stored in pairRateJob.
 */
package buycrypto.coroutines

import app.checkout.CheckoutState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun schedulePairRateRefreshJob(
    isInitial: Boolean,
    debounceMs: Long,
    viewModel: BuyCryptoViewModel,
) {
    // The initial call runs at once; later calls wait first, so a caller cancelled during the wait
    // launches nothing.
    if (!isInitial && debounceMs > 0) delay(debounceMs)

    // Nothing is launched unless the state is content and both currencies are set.
    val replacementState = viewModel.checkoutState.value as? CheckoutState.Content ?: return
    val payCurrency = replacementState.selectedPayCurrency ?: return
    val receiveCurrency = replacementState.selectedReceiveCurrency ?: return
    // For example, pay id a, receive id b and fee flag true give "a|b|true".
    val requestKey = listOf(
        payCurrency.id,
        receiveCurrency.id,
        replacementState.isFeeInUexc,
    ).joinToString("|")

    // Cancelling first leaves a single pair-rate job running.
    viewModel.pairRateJob?.cancel()
    viewModel.pairRateJob = viewModel.viewModelScope.launch {
        viewModel.refreshPairRateContinuation(
            fromAsset = payCurrency,
            toAsset = receiveCurrency,
            expectedState = replacementState,
            expectedKey = requestKey,
        )
    }
}
