/*
 * Loads the total balance and the on-hold summary in parallel and merges both into the home
 * balance state. When a balance label is passed in, the balance request is skipped. Results that
 * are not Success fall back to the current SuccessState values, then to placeholders. The write
 * uses a compare-and-set retry loop, so fields that other coroutines change in the meantime are
 * kept.
 */
package app.home.balance

import app.core.util.UiState
import app.core.util.ValueFormat
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import home.overview.BalanceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun loadHomeDataCoroutine(
    scope: CoroutineScope,
    viewModel: HomeViewModel,
    balanceKey: String?
) {
    // A non-null balanceKey is wrapped as Success and used as the balance label directly.
    val balanceDeferred = scope.async {
        if (balanceKey != null) UiState.Success(balanceKey) else viewModel.loadTotalBalanceText()
    }
    val holdsDeferred = scope.async {
        viewModel.accountRepository.api.load()
    }
    val balance = balanceDeferred.await()
    val holds = holdsDeferred.await()
    val current = viewModel.state.value as? BalanceState.SuccessState
    // Failed requests keep the values already shown, or placeholders if there are none.
    val newBalance = (balance as? UiState.Success)?.data ?: current?.totalBalance ?: "--"
    val holdsData = (holds as? UiState.Success)?.data
    // The USD total is formatted with two decimals and prefixed with "$".
    val newHoldsTotal = holdsData?.totalAmountUsd?.let {
        "$" + ValueFormat.formatDecimal(2, it, true)
    } ?: current?.totalAmountOnHold ?: "--"
    val newHoldsCount = holdsData?.holds?.size ?: current?.holdsCount ?: 0
    // If another coroutine changes the state between the read and the set, compareAndSet fails and
    // the copy is rebuilt from the newer value.
    while (true) {
        val prev = viewModel.mutableState.value
        val updated = if (prev is BalanceState.SuccessState) {
            prev.copy(
                totalBalance = newBalance,
                totalAmountOnHold = newHoldsTotal,
                holdsCount = newHoldsCount
            )
        } else {
            // Any state other than SuccessState is replaced by a new SuccessState whose remaining
            // fields take their defaults.
            BalanceState.SuccessState(
                totalBalance = newBalance,
                totalAmountOnHold = newHoldsTotal,
                holdsCount = newHoldsCount
            )
        }
        if (viewModel.mutableState.compareAndSet(prev, updated)) break
    }
}
