/*
 * Renders the deposit review screen from a DepositUiState, showing only a centered spinner while
 * loading and otherwise a column of cards for payment method, optional wire transfer type,
 * currency, amount entry, fee range, totals and a confirm button. Every user action is handed back
 * through the callback parameters, and no remembered state is kept, so each recomposition rebuilds
 * the screen from the current state. The confirm button's enabled flag is derived on each pass
 * from the selections and the parsed amount. formatValueLabel joins a currency code, or a fallback
 * string, with a value through one format resource.
 */
package app.deposit.review

import account.AccountStatus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import components.InfoButton
import components.IntroductionText
import components.ItemListBase
import components.PaymentCardForm
import components.PaymentRequestTab
import components.TextField
import components.screenContentGesture
import deposit.state.DepositUiState
import deposit.state.WireTransferType
import io.sentry.compose.SentryModifier.sentryTag
import mathutil.nearestWhole
import kotlin.math.abs

@Composable
fun DepositReviewContent(
    state: DepositUiState,
    onInfoClick: () -> Unit,
    onRetry: () -> Unit,
    onFeesClick: () -> Unit,
    onCurrencyClick: () -> Unit,
    onAmountChange: (String) -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The early return means nothing else, including the confirm button, is composed while
    // loading, and the caller's modifier is not applied to this spinner box.
    if (state.isLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.accent)
        }
        return
    }

    // The caller's modifier is used only on this column, with the gesture modifier applied before
    // size and padding.
    Column(
        modifier = modifier
            .screenContentGesture()
            .fillMaxSize()
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Info Button
        InfoButton(text = stringResource(2131952010), onClick = onInfoClick)

        // Payment Method Card
        ItemListBase(
            label = stringResource(2131951988),
            value = state.selectedPaymentMethod.name,
            actionLabel = stringResource(2131952005),
            onClick = onRetry,
            spacing = 10.dp
        ) {
            // The method name is both displayed and passed as the value to copy, so the two always
            // match.
            RTClipboardSection(
                content = {
                    Text(
                        text = state.selectedPaymentMethod.name,
                        color = AppColors.accent,
                        style = TextStyles.caption
                    )
                },
                valueToCopy = state.selectedPaymentMethod.name
            )
        }

        // Wire Transfer Type (Conditional)
        if (state.isUsdWireTransfer) {
            // This spacer sits between column items that are already spaced by 10.dp, so the
            // visible gap becomes 10 + 10 + 10 = 30dp rather than 10dp.
            Spacer(Modifier.height(10.dp))

            ItemListBase(
                label = stringResource(2131952015),
                value = state.selectedWireTransferType?.let {
                    // Each WireTransferType maps to its own label resource, and when no type is
                    // selected the row shows an empty value.
                    stringResource(
                        when (it) {
                            WireTransferType.DOMESTIC -> 2131952013
                            WireTransferType.INTERNATIONAL -> 2131952016
                        }
                    )
                } ?: "",
                actionLabel = stringResource(2131952018),
                onClick = onFeesClick,
                spacing = 10.dp
            )
        }

        // This gives the same 30dp gap before the currency card whether or not the wire transfer
        // row is shown.
        Spacer(Modifier.height(10.dp))

        // Currency Card
        ItemListBase(
            label = stringResource(2131951987),
            value = state.selectedCurrency?.code ?: "",
            actionLabel = stringResource(2131951997),
            onClick = onCurrencyClick,
            spacing = 10.dp,
            checkBox = { RobotReceiptView(state, Modifier) }
        )

        // Amount Input
        Spacer(Modifier.height(10.dp))

        // The raw text is passed through unchanged, and it is parsed only in the button check
        // further down.
        TextField(
            value = state.amount,
            onValueChange = onAmountChange,
            label = stringResource(2131951977),
            keyboardType = KeyboardType.Decimal
        )

        // Fees Row (Dynamic)
        state.feesLimit?.let { fees ->
            Text(
                text = stringResource(
                    2131952000,
                    ValueFormat.formatTrimmedDecimal(fees.min ?: "0", true),
                    state.selectedCurrency?.code ?: "",
                    ValueFormat.formatTrimmedDecimal(fees.max ?: "0", true)
                ),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppColors.secondaryText,
                style = TextStyles.caption
            )
        }

        // Info Rows
        IntroductionText(
            label = stringResource(2131952011),
            value = formatValueLabel(state.selectedCurrencyCode, state.feesLimit?.formattedTotalFees ?: "0"),
            modifier = Modifier.padding(horizontal = 15.dp)
        )
        // This row shows state.amountText, not the raw state.amount typed into the field above.
        PaymentCardForm(
            label = stringResource(2131952012),
            value = formatValueLabel(state.selectedCurrencyCode, state.amountText)
        )

        Spacer(Modifier.height(15.dp))

        // Deposit Button
        val buttonText = stringResource(2131952009)
        // Recomputed on every composition, so the button reflects the latest selections and text.
        var isEnabled = false
        // The amount is checked only when a currency is chosen, the method type is not UNDEFINED,
        // and, for USD wires only, a wire type is selected.
        if (state.selectedCurrency != null && state.selectedPaymentMethod.type != AccountStatus.UNDEFINED &&
            (!state.isUsdWireTransfer || state.selectedWireTransferType != null)
        ) {
            // Blank or non-numeric text gives null and keeps the button disabled, and 0.5 or 0
            // fails the lower bound; the 1e-09 tolerance compares against nearestWhole(amount).
            val amount = state.amount.trim().toDoubleOrNull()
            // Only whole amounts of at least 1 are accepted
            if (amount != null && abs(amount - nearestWhole(amount)) < 1e-09 && amount >= 1.0) {
                isEnabled = true
            }
        }
        // Submission progress comes from isSubmitting, separate from the screen-level isLoading
        // handled at the top.
        PaymentRequestTab(
            text = buttonText,
            onClick = onConfirm,
            modifier = Modifier.sentryTag("deposit-review"),
            isEnabled = isEnabled,
            isLoading = state.isSubmitting,
            fillWidth = true,
            rainbowButtonHeight = 50.dp,
            textStyle = TextStyles.button
        )

        // Combined with the column spacing, this leaves 34dp below the button.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * This needs to be a composable because it reads string resources, and a null code falls back to
 * the same string used as the currency card's action label.
 */
@Composable
fun formatValueLabel(currencyCode: String?, value: String): String {
    val currency = currencyCode ?: stringResource(2131951997)
    return stringResource(
        2131951978,
        currency,
        value
    )
}
