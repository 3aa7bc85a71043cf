/*
 * Builds the sell confirmation dialog from a PayoutState.Content snapshot and passes the caller's
 * confirm and cancel callbacks straight through to ConfirmDialog. The crypto amount text is
 * formatted before the dialog is built. It is then shown inside the dialog's content slot with the
 * payout method summary, the payout total and an optional edit action. Nothing is stored here;
 * every value is read from content on each composition.
 */
@file:JvmName("AlraRexConfirmKt")

package app.sell.review

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.buycrypto.navigation.PayoutState
import app.chart.ConfirmDialog
import app.ui.components.PaymentSummaryRowItem
import app.ui.components.TextValue
import app.ui.components.iconWithLabel
import app.core.util.ValueFormat
import app.ui.components.ItemList
import app.ui.components.NoticeText
import app.ui.components.TitleSubtitle
import app.ui.theme.AppColors

/**
 * Sell confirmation dialog that shows the payout method, the amount to be received and the
 * crypto amount being sold, with cancel and confirm actions.
 */
@Composable
fun ConfirmScreen(
    content: PayoutState.Content,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onEnsurePersistentPaymentId: () -> Unit,
    showEditAction: Boolean,
) {
    val crypto = content.selectedCrypto
    // When no crypto is selected, the amount is formatted with 8 decimal places.
    val cryptoDecimals = crypto?.decimal ?: 8
    val cryptoAmountText = buildString {
        append(ValueFormat.formatDecimal(cryptoDecimals, content.amount, false))
        val code = crypto?.code.orEmpty()
        // The code and its space are appended only when the code is non-blank, so with no crypto
        // the text is just the number, e.g. "0.5" rather than "0.5 ".
        if (code.isNotBlank()) {
            append(" ")
            append(code)
        }
    }.trim()
    ConfirmDialog(
        message = "",
        title = stringResource(R.string.dialog_step_confirm),
        heading = stringResource(R.string.checkout_review_subtitle),
        dismissText = stringResource(R.string.action_cancel),
        onDismiss = { onCancel() },
        confirmText = stringResource(R.string.action_confirm),
        onConfirm = { onConfirm() },
        content = {
            content.selectedPayoutMethod?.let { method ->
                val subtitle = method.displayLabel
                // The capacity is sized exactly for the label, the space and the subtitle, e.g.
                // "Bank" and "****1234" give 4 + 8 + 1 = 13 characters.
                val summaryText = buildString(
                    method.label.length + subtitle.length + 1
                ) {
                    append(method.label)
                    append(' ')
                    append(subtitle)
                }
                // This row exists only when a payout method is selected, and it is passed
                // isEnabled = false.
                ItemList(
                    items = listOf(
                        PaymentSummaryRowItem(
                            labelResId = R.string.payout_label_method,
                            value = TextValue(summaryText),
                            showsDividerBelow = false
                        )
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    isEnabled = false
                )
            }
            val label = stringResource(R.string.checkout_you_will_receive)
            val symbol = content.selectedReceiveFiat?.code.orEmpty()
            val amountText = buildString {
                append(content.totalPayoutText)
                append(' ')
                // Unlike the crypto text, the symbol is appended without a blank check and without
                // trim, so a missing receive fiat leaves the total followed by a bare space.
                append(symbol)
            }
            TitleSubtitle(
                title = label,
                subtitle = amountText,
                isEnabled = true
            )
            if (showEditAction) {
                // Shown only when showEditAction is true; tapping it calls
                // onEnsurePersistentPaymentId rather than either dialog button callback.
                iconWithLabel(
                    label = stringResource(R.string.action_edit),
                    onClick = onEnsurePersistentPaymentId
                )
            }
            val label2 = stringResource(R.string.sell_label_network_fees)
            TitleSubtitle(
                title = label2,
                subtitle = cryptoAmountText,
                textColor = AppColors.textSecondary
            )
            NoticeText(
                text = stringResource(R.string.sell_confirm_note),
                modifier = Modifier.padding(horizontal = 15.dp)
            )
        }
    )
}
