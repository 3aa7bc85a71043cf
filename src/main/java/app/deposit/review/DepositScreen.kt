/*
 * Renders the deposit review screen from a DepositUiState: a fixed back header, then a scrolling
 * column with the payment method header, instructions for that method, a summary with a total,
 * notes and a confirm button. Wire transfers that have rows get copyable instruction rows and
 * reference notes. Zelle gets a CopyableField that shows the e-mail read from the metadata of the
 * currency option matching the selected currency. CopyableField and both drawList calls send their
 * copy callbacks to onChange, which takes a string. joinWithSpace builds the amount, fee and total
 * texts with the currency code in front.
 */
package app.deposit.review

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.SummaryItem
import app.ui.components.TextValue
import app.ui.components.drawBackHeader
import app.ui.components.drawInfoNotice
import app.ui.components.drawList
import app.ui.components.drawNote
import app.ui.components.drawPaymentMethodHeader
import app.ui.components.scrollableContent
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import account.AccountStatus
import account.DepositMetadataEntry
import deposit.state.DepositUiState
import deposit.state.WireTransferType
import io.sentry.compose.SentryModifier.sentryTag
import com.lordavo.app.R

@Composable
fun DepositConfirmation(
    state: DepositUiState,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val paymentMethod = state.selectedPaymentMethod
    val methodType = paymentMethod.type
    val currency = state.selectedCurrency
    // For USD wire transfers the header title is a localized note, the domestic one only when the
    // wire type is DOMESTIC and the high-value one for any other type. Every other case shows the
    // payment method's own name.
    val labelText = if (state.isUsdWireTransfer) {
        stringResource(
            if (state.selectedWireTransferType == WireTransferType.DOMESTIC) {
                R.string.after_initiating_deposit_below
            } else {
                R.string.high_value_transfers
            }
        )
    } else {
        paymentMethod.name
    }

    // E-mail from the metadata of the option that matches the selected currency
    val email = paymentMethod.currencyOptions.firstOrNull { it.currencyId == currency?.id }?.metadata?.filterIsInstance<DepositMetadataEntry>()?.find { it.key == "email" }?.value

    // Each text is the currency code, a space, then the value. For example, code "USD" with
    // fees-limit text "12.00" gives "USD 12.00". The summary shows amountText on the currency row
    // and totalText in the footer.
    val amountText = joinWithSpace(state.selectedCurrencyCode, state.feesLimitText)
    // When feesLimit is null the fee falls back to "0", so the fee row still reads like "USD 0"
    // and is not left blank.
    val feeText = joinWithSpace(state.selectedCurrencyCode, state.feesLimit?.formattedTotalFees ?: "0")
    val totalText = joinWithSpace(state.selectedCurrencyCode, state.amountText)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
    ) {
        drawBackHeader(
            title = stringResource(R.string.review_deposit),
            onBack = onBack,
        )

        // Only this inner column goes through scrollableContent. The back header sits outside it,
        // in the outer column.
        Column(
            modifier = Modifier
                .scrollableContent()
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            drawPaymentMethodHeader(
                title = labelText,
                subtitle = paymentMethod.alias,
                iconUrl = paymentMethod.iconUrl,
            )

            // Both conditions must hold. A wire transfer with an empty row list skips the whole
            // block, including the notice, the reference text and the note.
            if (methodType == AccountStatus.WIRE && state.wireTransferRows.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.wire_transfer_instructions),
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = AppColors.primaryText,
                    style = TextStyles.titleLarge,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // copyable = true makes these instruction rows copyable, and their copy callback
                // goes straight to onChange.
                drawList(
                    items = state.wireTransferRows,
                    modifier = Modifier
                        .background(AppColors.cardBackground, AppShapes.card)
                        .padding(vertical = 15.dp),
                    onCopy = onChange,
                    copyable = true,
                )
                Spacer(modifier = Modifier.height(5.dp))
                drawInfoNotice(
                    title = stringResource(R.string.wire_notice_title),
                    message = stringResource(R.string.wire_notice_message),
                    highlighted = true,
                    spacing = 10.dp,
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .padding(top = 5.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.wire_reference_title),
                            color = AppColors.secondaryText,
                            style = TextStyles.labelLarge,
                        )
                        Text(
                            text = stringResource(R.string.wire_reference_message),
                            modifier = Modifier.padding(start = 8.dp),
                            color = AppColors.secondaryText,
                            style = TextStyles.bodyMedium,
                        )
                    }
                    drawNote(text = stringResource(R.string.wire_transfer_note))
                }
            }

            if (methodType == AccountStatus.ZELLE) {
                Spacer(modifier = Modifier.height(20.dp))
                // The value becomes an empty string when no currency option matches the selected
                // currency's id, when the metadata is null or when it has no "email" entry. The
                // field still renders in that case, with a blank value.
                CopyableField(
                    label = stringResource(R.string.zelle_email),
                    value = email ?: "",
                    onCopy = onChange,
                )
                Spacer(modifier = Modifier.height(15.dp))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    drawNote(text = stringResource(R.string.zelle_confirm_message), color = AppColors.positive)
                    drawNote(text = stringResource(R.string.zelle_sent_info), color = AppColors.warning)
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The payment method, currency and fee rows come first. The total is passed separately
            // as the footer of drawList.
            val summaryItems = listOf(
                SummaryItem(R.string.payment_method, TextValue(state.selectedPaymentMethod.name)),
                SummaryItem(R.string.currency_title, TextValue(amountText)),
                SummaryItem(R.string.instant_max_fee, TextValue(feeText)),
            )
            // These rows are passed with copyable = false, but onChange is still given as onCopy.
            drawList(
                items = summaryItems,
                onCopy = onChange,
                footerLabel = stringResource(R.string.total),
                footerValue = totalText,
                copyable = false,
            )

            // Extra notes for everything except USD wire transfers
            if (methodType != AccountStatus.WIRE || currency?.code?.equals("USD", ignoreCase = true) != true) {
                // A null currency also passes the check, so wire transfers with no selected
                // currency show these notes. This test uses the currency code, not
                // state.isUsdWireTransfer, which the header title uses.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .padding(top = 5.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    drawNote(text = stringResource(R.string.wire_transfer_info_sent), color = AppColors.positive)
                    drawNote(text = stringResource(R.string.wire_transfer_may_require), color = AppColors.warning)
                }
            }

            Spacer(modifier = Modifier.height(30.dp))
            // The button is disabled while state.isSubmitting is true, so onConfirm can't fire
            // again until the state clears that flag.
            ActionButton(
                text = stringResource(R.string.add_wire),
                onClick = onConfirm,
                modifier = Modifier.sentryTag("deposit-confirm"),
                enabled = !state.isSubmitting,
                height = 50.dp,
                style = TextStyles.titleLarge,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shows a label on the left and a value on the right in a 70dp card row. Tapping either the value
 * text or the copy icon puts the same value on the clipboard and calls onCopy with the localized
 * "copied" message, not with the value itself.
 */
@Composable
fun CopyableField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    onCopy: (String) -> Unit,
) {
    val clipboard = LocalClipboardManager.current
    // stringResource is composable, so the message is resolved here during composition. It could
    // not be resolved inside the clickable lambdas.
    val copiedMessage = stringResource(R.string.copied_to_clipboard)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(AppColors.cardBackground, AppShapes.card)
            .padding(horizontal = 20.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(85.dp),
            color = AppColors.primaryText,
            style = TextStyles.titleLarge,
        )
        // The weighted spacer takes up the free width between the 85dp label and the value, which
        // pushes the value and icon to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            modifier = Modifier.clickable {
                // The clipboard is written before onCopy runs, so the caller is told only after
                // the copy has happened.
                clipboard.setText(AnnotatedString(value))

                onCopy(copiedMessage)
            },
            color = AppColors.primaryText,
            textAlign = TextAlign.End,
            style = TextStyles.titleLarge,
        )
        // contentDescription is null, so the icon has no spoken label of its own. Its click does
        // the same as the value text's click.
        Icon(
            painter = painterResource(R.drawable.ic_baseline_content_copy_24),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    clipboard.setText(AnnotatedString(value))

                    onCopy(copiedMessage)
                },
            tint = AppColors.primaryText,
        )
    }
}

/**
 * Nothing is trimmed. An empty second part gives a trailing space, for example "USD ".
 */
fun joinWithSpace(first: String, second: String): String = "$first $second"
