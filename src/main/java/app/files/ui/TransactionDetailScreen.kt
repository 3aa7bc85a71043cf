/*
 * Shows the full detail view of one transaction with Jetpack Compose. TransactionDetailScreen gets
 * a ViewModel for the transaction through a Hilt assisted factory, collects its UI state and
 * passes it to DetailContent. DetailContent prefers each field from the loaded details and falls
 * back to the Transaction held in the same state when details, or that field, is null.
 * DetailTopBar puts a titled bar above the screen. The close button reports the transaction id
 * back to the caller through onAction.
 */
package app.files.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.util.ValueFormat
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.BrushDefaults
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.transactions.viewmodel.TransactionDetailViewModel
import detailformat.formatAmountDisplay
import detailformat.formatCurrencyName
import detailformat.formatNetworkAndName
import detailformat.transactionAmount
import detailformat.transactionDetailExtras
import detailformat.transactionDecimals
import detailstate.LoadState
import detailstate.TransactionDetailUiState
import java.util.Locale
import app.transaction.Transaction
import app.ui.components.CurrencyIcon
import app.ui.components.ScreenTopBar
import app.ui.components.SplitLabels
import app.ui.components.expandableText
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll

/**
 * The Box takes the weighted remaining height of the column. The progress bar and the content are
 * both Box children, so the bar overlays the top of the content instead of pushing it down.
 */
@Composable
fun TransactionDetailScreen(
    transaction: Transaction,
    onAction: (Int) -> Unit,
) {
    // Keyed by transaction id so every transaction gets its own ViewModel instance.
    val vm = hiltViewModel<TransactionDetailViewModel, TransactionDetailViewModel.Factory>(
        key = "tx_detail_${transaction.transactionId}",
        creationCallback = { factory -> factory.create(transaction) },
    )
    // Reading the ViewModel's state flow through collectAsState recomposes this screen each time a
    // new UI state is emitted.
    val state by vm.state.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(modifier = Modifier.weight(1f)) {
            // Only the Loading value shows the bar. The content below is drawn in every load
            // state, which is why DetailContent falls back to the transaction fields while details
            // are still null.
            if (state.loadState == LoadState.Loading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                    color = AppColors.Accent,
                )
            }
            // onClose is turned into onAction with this transaction's id, so callers learn which
            // transaction the button belonged to.
            DetailContent(state = state, onClose = { onAction(transaction.transactionId) })
        }
    }
}

/**
 * onBack goes only to the top bar, while onAction is passed through unchanged to the screen below
 * it.
 */
@Composable
fun DetailTopBar(
    transaction: Transaction,
    onBack: () -> Unit,
    onAction: (Int) -> Unit,
) {
    Column {
        ScreenTopBar(title = stringResource(R.string.transaction_detail_title), onBack = onBack)
        TransactionDetailScreen(transaction = transaction, onAction = onAction)
    }
}

/**
 * Builds the scrolling body from the given state alone and reports the button tap through onClose.
 */
@Composable
fun DetailContent(
    state: TransactionDetailUiState,
    onClose: () -> Unit,
) {
    val tx = state.transaction
    val details = state.details
    val notAvailable = stringResource(R.string.transaction_detail_not_available)
    val noPaymentMethod = stringResource(R.string.transaction_detail_no_payment_method)
    // The type label comes from the details when they carry a type, otherwise from the
    // transaction. It feeds both the headline choice and the type row.
    val typeLabel = details?.transactionType?.label ?: tx.transactionType.label
    // The match is a case-insensitive substring test. For example, "Crypto Exchange" picks the
    // exchange headline and "Deposit" picks the transfer one. Locale.US keeps the lowercasing
    // independent of the device language.
    val headline = if (typeLabel.lowercase(Locale.US).contains("exchange")) {
        stringResource(R.string.transaction_detail_exchange)
    } else {
        stringResource(R.string.transaction_detail_transfer)
    }
    // A blank logo URL in the details falls through to the transaction's URL. If that is also
    // blank, an empty string is passed to CurrencyIcon.
    val iconUrl = details?.currency?.logoUrl?.takeIf(String::isNotBlank)
        ?: tx.currency.logoUrl.takeIf(String::isNotBlank).orEmpty()
    // Only the colour lookup below trims and lowercases the status. The row still shows the
    // original text, so " Completed " is displayed as is but gets the success colour.
    val status = details?.status ?: tx.status
    // Known statuses get their own colour, anything else is shown in gray.
    val statusColor = when (status.trim().lowercase(Locale.ROOT)) {
        "success", "completed" -> AppColors.Success
        "active" -> AppColors.Active
        "failed", "rejected", "canceled", "cancelled" -> AppColors.Error
        "pending", "processing" -> AppColors.Accent
        else -> Color.Gray
    }
    // The extra key/value pairs are computed once per composition and drawn as rows after the
    // status row.
    val extras = transactionDetailExtras(details)

    // The sections come in this order: header card, bordered field list, totals row, optional
    // note, optional description, then the close button. The whole column scrolls vertically.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.card)
                .background(BrushDefaults.cardGradient())
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CurrencyIcon(Modifier.size(60.dp), iconUrl, true)
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(text = headline, color = AppColors.TextSecondary, style = TextStyles.body)
                // The headline amount is formatted from the transaction and the details together.
                // The same text appears again in the totals row.
                Text(
                    text = formatAmountDisplay(tx, details),
                    color = AppColors.TextPrimary,
                    style = TextStyles.headlineSmall.copy(fontSize = 20.sp, fontWeight = FontWeight.Medium),
                )
                // Unlike most fields, a blank created-at value in the details also falls back, not
                // only a null one. The chosen value is passed to ValueFormat.formatUtcToLocal.
                val createdAt = details?.createdAt?.takeIf(String::isNotBlank) ?: tx.createdAt
                Text(
                    text = ValueFormat.formatUtcToLocal(createdAt),
                    color = AppColors.TextPrimary,
                    style = TextStyles.body.copy(fontSize = 13.sp),
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(BorderStroke(1.dp, AppColors.Surface), AppShapes.card)
                .padding(horizontal = 16.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // Here only a null details uuid falls back to the transaction's uuid. A blank one is
            // shown as it is.
            SplitLabels(
                first = stringResource(R.string.transaction_detail_reference),
                second = details?.uuid ?: tx.uuid,
            )
            SplitLabels(first = stringResource(R.string.transaction_detail_type), second = typeLabel)
            // There are three levels of fallback: the details label, then the transaction label,
            // then the localized "no payment method" text.
            SplitLabels(
                first = stringResource(R.string.transaction_detail_payment_method),
                second = details?.paymentMethod?.label ?: tx.paymentMethod?.label ?: noPaymentMethod,
            )
            // notAvailable is passed in so the formatter has localized text to use when it has no
            // network to show.
            SplitLabels(
                first = stringResource(R.string.transaction_detail_network),
                second = formatNetworkAndName(tx, details, notAvailable),
            )
            SplitLabels(
                first = stringResource(R.string.transaction_detail_currency),
                second = formatCurrencyName(tx, details),
            )
            SplitLabels(
                first = stringResource(R.string.transaction_detail_status),
                second = status,
                color = statusColor,
            )
            // Each extra pair becomes its own row, in the order the list holds them.
            extras.forEach { (key, value) -> SplitLabels(first = key, second = value) }
            // From, to and hash rows have no fallback to the transaction, so they appear only once
            // details are loaded and the value is non-null. An empty string still produces a row.
            details?.fromAddress?.let {
                SplitLabels(first = stringResource(R.string.transaction_detail_from), second = it)
            }
            details?.toAddress?.let {
                SplitLabels(first = stringResource(R.string.transaction_detail_to), second = it)
            }
            details?.txHash?.let {
                SplitLabels(first = stringResource(R.string.transaction_detail_tx_hash), second = it)
            }
            // Confirmations are shown only when the count is positive, so a count of zero hides
            // the row.
            details?.confirmations?.let { confs ->
                if (confs > 0) {
                    SplitLabels(
                        first = stringResource(R.string.transaction_detail_confirmations),
                        second = confs.toString(),
                    )
                }
            }
        }

        // The left column holds the labels and the right column holds the values. The trailing
        // weighted Spacer takes the leftover width, which keeps both columns packed at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.card)
                .background(AppColors.Surface)
                .padding(15.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(text = headline, color = AppColors.TextPrimary, style = TextStyles.label)
                Text(
                    text = stringResource(R.string.transaction_detail_total),
                    color = AppColors.TextPrimary,
                    style = TextStyles.label,
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                val currencyCode = details?.currency?.code ?: tx.currency.code
                val currencyName = formatCurrencyName(tx, details)
                // The unit-formatted total combines the decimals and amount resolved from the
                // transaction and details with the currency code chosen above.
                Text(
                    text = ValueFormat.formatWithUnit(transactionDecimals(tx, details), 16, transactionAmount(tx, details), currencyCode, false),
                    color = AppColors.TextPrimary,
                    style = TextStyles.body,
                )
                Text(
                    text = formatAmountDisplay(tx, details),
                    color = AppColors.TextPrimary,
                    style = TextStyles.body,
                )
            }
            Spacer(Modifier.weight(1f))
        }

        // A null, empty or whitespace-only note becomes null and hides the note card. A longer
        // note is cut to three lines with an ellipsis.
        val note = details?.note?.trim().orEmpty().takeIf { it.isNotEmpty() }
        if (note != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(AppShapes.card)
                    .background(AppColors.Highlight.copy(alpha = 0.06f))
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        text = stringResource(R.string.transaction_detail_note),
                        color = AppColors.TextPrimary,
                        style = TextStyles.label,
                    )
                    Text(
                        text = note,
                        color = AppColors.TextPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = TextStyles.body,
                    )
                }
            }
        }

        // If the details have no type description, the transaction type's description is used.
        // After trimming, a blank result hides the whole description block.
        val description = (details?.transactionType?.description ?: tx.transactionType.description)?.trim().orEmpty().takeIf { it.isNotEmpty() }
        if (description != null) {
            Spacer(Modifier.height(11.dp))
            Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                Text(
                    text = stringResource(R.string.transaction_detail_description),
                    color = AppColors.TextPrimary,
                    style = TextStyles.label,
                )
                // The description is shown collapsible, with localized "read more" and "read less"
                // labels passed in.
                expandableText(
                    description,
                    stringResource(R.string.transaction_detail_read_more),
                    stringResource(R.string.transaction_detail_read_less),
                    Modifier.padding(top = 4.dp),
                )
            }
        }

        Spacer(Modifier.height(11.dp))
        // The button is always enabled, so every tap calls onClose.
        Button(
            onClick = onClose,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            enabled = true,
            shape = RoundedCornerShape(35.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
            border = BorderStroke(1.dp, AppColors.Accent),
        ) {
            Text(text = stringResource(R.string.transaction_detail_action))
        }
        // The bottom spacer leaves room under the button at the end of the scroll.
        Spacer(Modifier.height(40.dp))
    }
}
