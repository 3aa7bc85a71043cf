/*
 * Checks a withdrawal before moving to the confirm screen. A setting and a currency must be
 * chosen, and the parsed amount must be at least 1. After a fee refresh, the amount is checked
 * against the balance and against the optional minimum and maximum in the fees limit. The first
 * failing check reports its message and stops.
 */
package app.withdrawcash.coroutines

import app.core.util.ValueFormat
import app.filter.NavigationEvent
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import java.math.BigDecimal

internal suspend fun reviewWithdrawal(viewModel: WithdrawCashViewModel) {
    val state = viewModel.mutableState.value
    if (state.selectedSetting == null) {
        viewModel.reportError("Please choose a payment method before continuing.")
        return
    }
    val currency = state.selectedCurrency ?: run {
        viewModel.reportError("Please choose a payment method first.")
        return
    }
    val amount = ValueFormat.parseDecimal(state.amount)?.toDouble()
    if (amount == null) {
        viewModel.reportError("Please enter an amount before continuing.")
        return
    }
    if (amount < 1.0) {
        viewModel.reportError("Minimum withdrawal amount is 1.")
        return
    }

    viewModel.reviewJob?.cancel()
    viewModel.refreshFeeLoop()

    // State is read again here, after refreshFeeLoop returns, so the balance and limit checks use
    // whatever state it left.
    val quote = viewModel.mutableState.value
    val feesLimit = quote.feesLimit
    val balance = ValueFormat.parseDoubleOrZero(quote.balanceAmountRaw)
    if (amount > balance) {
        viewModel.reportError("Insufficient balance.")
        return
    }

    // A missing or unparsable minimum skips this check; the maximum check below works the same
    // way.
    val minimum = ValueFormat.parseDecimal(feesLimit?.minimum)?.toDouble()
    if (minimum != null && amount < minimum) {
        // Trailing zeros are dropped for display, so a minimum of 5.0 prints as 5.
        viewModel.reportError("Minimum withdrawal amount is ${BigDecimal.valueOf(minimum).stripTrailingZeros().toPlainString()} ${currency.code}.")
        return
    }
    val maximum = ValueFormat.parseDecimal(feesLimit?.maximum)?.toDouble()
    if (maximum != null && amount > maximum) {
        viewModel.reportError("Maximum withdrawal amount is ${BigDecimal.valueOf(maximum).stripTrailingZeros().toPlainString()} ${currency.code}.")
        return
    }

    // Verification state is cleared only after every check has passed, just before navigating.
    viewModel.clearVerificationState()
    viewModel.navigationEvents.trySend(NavigationEvent.NavigateToConfirm)
}
