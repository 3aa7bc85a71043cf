/*
 * Compose pieces of the deposit result screen: a wrapper that copies a given text when tapped, the
 * selected currency's icon, and the status banner. The banner lays out the amount, the payment
 * method and two buttons from the DepositUiState it is given, and hands every action back through
 * its callbacks.
 */
package app.deposit.review

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.clickable
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.AppTopBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import deposit.state.DepositUiState

/** Shows [content]; a tap copies [valueToCopy] to the clipboard. */
@Composable
fun RTClipboardSection(content: @Composable () -> Unit, valueToCopy: String) {
    // The clipboard is read here because composition locals can only be read during composition,
    // not inside the click lambda.
    val clipboard = LocalClipboardManager.current
    // The column is the tap target, so a tap on content that content itself does not consume
    // copies the text, wrapped as the annotated text the clipboard takes.
    Column(Modifier.clickable { clipboard.setText(AnnotatedString(valueToCopy)) }) { content() }
}

/** The selected currency's icon beside its card. */
@Composable
fun RobotReceiptView(state: DepositUiState, modifier: Modifier) = drawLabel(modifier, state.selectedCurrency?.logoUrl)

/**
 * The deposit's outcome: the amount and method, a button that writes and opens the receipt
 * ([onOpenReceipt] with the context, the transaction's reference and the method's name) and Done.
 */
@Composable
fun StatusBanner(
    state: DepositUiState,
    onOpenReceipt: (Context, String, String) -> Unit,
    onBack: () -> Unit,
    onDone: () -> Unit,
) {
    // The context is captured during composition, because the onClick lambda below is not
    // composable and cannot read it.
    val context = LocalContext.current
    // spacedBy adds 10dp between children, so the 20dp spacer sits inside 10 + 20 + 10 = 40dp of
    // gap before the buttons.
    Column(
        Modifier.fillMaxSize().padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        AppTopBar(title = stringResource(R.string.deposit_complete), onBackClick = onBack)
        // Currency code and amount text form a single title line.
        Text(joinWithSpace(state.selectedCurrencyCode, state.amountText), color = AppColors.textPrimary, style = TextStyles.titleLarge)
        Text(state.selectedPaymentMethod.name, color = AppColors.secondaryText, style = TextStyles.bodyMedium)
        Spacer(Modifier.height(20.dp))
        // With no create result or no transaction id, the callback still runs and receives an
        // empty reference.
        ActionButton(
            text = stringResource(R.string.deposit_open_receipt),
            onClick = { onOpenReceipt(context, state.lastCreateResult?.transactionId?.toString().orEmpty(), state.selectedPaymentMethod.name) },
        )
        ActionButton(text = stringResource(R.string.deposit_done), onClick = onDone)
    }
}
