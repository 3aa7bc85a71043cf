/*
 * Lays out the withdraw-cash amount step as one scrolling column that reads everything from
 * WithdrawCashUiState and hands every edit and tap back through its callbacks, so the screen keeps
 * no state of its own. The currency row needs a chosen payout method, the fee and total rows need
 * fee text, and the review button stays disabled while the state is loading or submitting.
 */
package withdrawui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.filter.WithdrawCashUiState
import app.state.FeePaymentOption
import app.ui.components.KeyValueRow
import app.ui.components.PrimaryButton
import app.ui.components.ScreenTopBar
import com.lordavo.app.R

/**
 * The amount step of the withdraw-cash flow: the payout method (tap to pick another of the saved
 * ones), the currency it pays out in (tap to pick another), the amount with its "max" shortcut and available balance, how the fee is
 * paid, the fee and total, and the review action.
 */
@Composable
fun WithdrawCashAmountScreen(
    modifier: Modifier?,
    state: WithdrawCashUiState,
    onBack: () -> Unit,
    onShowMethods: () -> Unit,
    onSelectCurrency: () -> Unit,
    onAmountChanged: (String) -> Unit,
    onMaxAmount: () -> Unit,
    onReview: () -> Unit,
    onFeePaymentOptionChanged: (FeePaymentOption) -> Unit,
    onFeeInfo: () -> Unit,
) {
    // The selected payout method decides the method row's text and whether the currency row is
    // shown; null means none has been picked yet.
    val setting = state.selectedSetting
    // A null modifier falls back to the plain Modifier, and the column scrolls so the lower fee
    // rows can still be reached on short screens.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ScreenTopBar(title = stringResource(R.string.withdraw_cash_title), onBack = onBack)
        if (state.isLoading) {
            // The spinner is shown above the form, not in place of it, so the fields stay visible
            // while loading.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        // The label and display label are joined with " · " after blank ones are dropped, so
        // "Bank" and "" give just "Bank"; with no method the choose-method prompt is shown
        // instead.
        KeyValueRow(
            key = stringResource(R.string.withdraw_cash_method),
            value = setting?.let { listOf(it.label, it.displayLabel).filter(String::isNotBlank).joinToString(" · ") }
                ?: stringResource(R.string.withdraw_cash_choose_method),
            modifier = Modifier.clickable(onClick = onShowMethods),
        )
        // A currency can only be picked once a payout method is chosen.
        if (setting != null) {
            KeyValueRow(
                key = stringResource(R.string.withdraw_cash_currency),
                value = state.selectedCurrencyCode,
                modifier = Modifier.clickable(onClick = onSelectCurrency),
            )
        }
        // The field shows the raw text kept in the state; the decimal keyboard only shapes input,
        // so parsing and checking the amount rest with whoever handles onAmountChanged.
        OutlinedTextField(
            value = state.amount,
            onValueChange = onAmountChanged,
            label = { Text(stringResource(R.string.withdraw_cash_amount)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            trailingIcon = { TextButton(onClick = onMaxAmount) { Text(stringResource(R.string.withdraw_cash_max)) } },
            modifier = Modifier.fillMaxWidth(),
        )
        // While the balance is loading an ellipsis is shown instead of the amount.
        KeyValueRow(
            key = stringResource(R.string.withdraw_cash_available),
            value = if (state.isAvailableBalanceLoading) "…" else state.availableBalanceDisplay,
            modifier = Modifier,
        )
        Text(stringResource(R.string.withdraw_cash_fee_paid_in))
        // One radio row per FeePaymentOption entry; the row and its button report the same option,
        // and the button is checked only when it equals the state's option.
        FeePaymentOption.entries.forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onFeePaymentOptionChanged(option) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = state.feePaymentOption == option, onClick = { onFeePaymentOptionChanged(option) })
                // UEXC always shows that fixed text; every other option shows the selected
                // currency code, or its enum name when the code is blank.
                Text(if (option == FeePaymentOption.UEXC) "UEXC" else state.selectedCurrencyCode.ifBlank { option.name })
            }
        }
        // The fee and total rows appear only once fee text is present; tapping the fee row asks
        // for fee info.
        if (state.feesText.isNotBlank()) {
            KeyValueRow(
                key = stringResource(R.string.withdraw_cash_fee),
                value = state.feesText,
                modifier = Modifier.clickable(onClick = onFeeInfo),
            )
            KeyValueRow(key = stringResource(R.string.withdraw_cash_total), value = state.amountWithFees, modifier = Modifier)
        }
        // Review is blocked during loading and submitting so it cannot start another request while
        // one is running.
        PrimaryButton(
            text = stringResource(R.string.withdraw_cash_review),
            onClick = onReview,
            enabled = !state.isLoading && !state.isSubmitting,
        )
    }
}
