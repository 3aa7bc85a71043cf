/*
 * Fills the amount field with the largest amount that can be withdrawn. A missing or non-positive
 * balance instead shows a snackbar with the network balance (or the crypto balance when that is
 * blank) and flags an amount error. When the recipient scope is invalid, the balance is entered
 * without limit checks. Otherwise the limits are checked, and the resulting amount is sent to the
 * UI and validated.
 */
package app.selriro.coroutines

import app.core.util.ValueFormat
import app.withdrawal.ui.WithdrawEvent
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import java.math.BigDecimal

class MaxAmountTappedCoroutine(private val viewModel: SelriRoViewModel) {
    suspend operator fun invoke() {
        // The form is refreshed first so that the balance and limits read below are current.
        viewModel.refreshForm(showBlockingLoader = true, false)
        val currentContent = viewModel.state.value as? WithdrawState.Content ?: return
        val availableBalance = ValueFormat.parseDecimal(currentContent.availableBalanceRaw)
        if (availableBalance == null || availableBalance <= BigDecimal.ZERO) {
            val balance = currentContent.selectedNetwork?.balance
                ?.takeIf { it.isNotBlank() }
                ?: currentContent.selectedCrypto?.balance
            viewModel.sendEvent(WithdrawEvent.ShowSnackbar("Max amount: $balance"))
            viewModel.state.value = (viewModel.state.value as? WithdrawState.Content)
                ?.copy(amountError = true)
                ?: return
            return
        }

        val requestedAmount = viewModel.normalizeAmount(requireNotNull(currentContent.availableBalanceRaw))
        if (!currentContent.recipientScopeValid) {
            viewModel.sendEvent(WithdrawEvent.UpdateAmount(requestedAmount))
            return
        }

        val isWithinLimits = viewModel.validateAmount(requestedAmount, showFieldError = true)
        // State is read again after validation, so maxLimit comes from the latest checkLimit.
        val freshContent = viewModel.state.value as? WithdrawState.Content ?: return
        val maxLimit = ValueFormat.parseDecimal(freshContent.checkLimit?.metadata?.maxLimit)
        // The amount is capped at maxLimit when that is lower. For example, a balance of 5
        // with maxLimit 3 gives 3.
        val maxAmount = when {
            maxLimit != null && maxLimit < availableBalance ->
                viewModel.normalizeAmount(maxLimit.toPlainString())
            // When maxLimit does not cap the amount but validation failed, the full balance is
            // still entered and the error flag is set.
            !isWithinLimits -> {
                (viewModel.state.value as? WithdrawState.Content)?.copy(
                    amountError = true
                )?.let { viewModel.state.value = it }
                requestedAmount
            }
            else -> requestedAmount
        }

        viewModel.sendEvent(WithdrawEvent.UpdateAmount(maxAmount))
        // Validation runs again on the amount actually entered so that the field error matches it.
        viewModel.validateAmount(maxAmount, showFieldError = true)
    }
}
