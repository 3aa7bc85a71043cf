/*
 * Renders the payment request screen from a PaymentRequestCreateUiState as a header with back
 * navigation, a summary card of amount, fee and total, and a send button. The total is summed from
 * the parsed amount and fee when possible and otherwise falls back to the state's own formatted
 * total.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import components.ScreenHeader
import components.SummaryCard
import components.SummaryRow
import app.ui.components.TextValue
import components.screenContainer
import io.sentry.compose.SentryModifier.sentryTag
import payment.ui.PaymentRequestCreateUiState
import theme.Spacing
import app.core.util.ValueFormat

/**
 * PaymentRequestContent - контент создания payment request
 */
@Composable
fun PaymentRequestContent(
    state: PaymentRequestCreateUiState,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val currency = state.selectedCurrency
    val currencySymbol = currency?.code ?: ""
    // Without a selected currency, values use 8 decimal places and an empty symbol.
    val decimalPlaces = currency?.decimal ?: 8

    Column(
        modifier = modifier
            .screenContainer()
            .fillMaxWidth()
            .padding(horizontal = Spacing.page),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScreenHeader(stringResource(2131952737), onBackClick = onBackClick)

        Spacer(Modifier.height(20.dp))

        val cardModifier = Modifier.fillMaxWidth()
        val fee = state.fee
        // The amount row is highlighted, and the fee row formats the raw fee string with the
        // currency's decimal places and code.
        val rows = listOf(
            SummaryRow(2131952734, TextValue(state.formatAmount()), isHighlighted = true),
            SummaryRow(
                2131952758,
                TextValue(ValueFormat.formatWithUnit(decimalPlaces, 16, fee, currencySymbol, false)),
                isHighlighted = false
            )
        )
        val totalTitle = stringResource(2131952786)
        val amountValue = ValueFormat.parseDecimal(state.amount)
        val feeValue = ValueFormat.parseDecimal(fee)
        // Итог: сумма + комиссия, если обе разобраны и символ валюты известен
        SummaryCard(
            rows,
            cardModifier,
            null,
            totalTitle,
            if (amountValue != null && feeValue != null && currencySymbol.isNotBlank()) {
                // For example, amount "10.5" and fee "0.25" add to 10.75, and toPlainString keeps
                // it out of exponent notation before formatting.
                ValueFormat.formatWithUnit(decimalPlaces, 24, amountValue.add(feeValue).toPlainString(), currencySymbol, false)
            } else if (currencySymbol.isNotBlank()) {
                "$currencySymbol ${state.formatTotal()}"
            } else {
                // With no currency code, the total is shown without any symbol.
                state.formatTotal()
            },
            false
        )

        Spacer(Modifier.height(30.dp))

        val sendText = stringResource(2131952772)
        // The button is enabled only when the state is valid and no submission is in flight, so a
        // second tap cannot send again while isSubmitting is true.
        PrimaryButton(
            sendText,
            onConfirmClick,
            Modifier.sentryTag("payment-request-send"),
            state.isValid() && !state.isSubmitting,
            state.isSubmitting,
            false,
            50.dp
        )

        Spacer(Modifier.height(24.dp))
    }
}
