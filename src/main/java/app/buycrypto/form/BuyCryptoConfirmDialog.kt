/*
 * Shows the buy confirmation dialog. It lists the amount to receive with its currency code, an
 * optional "how it works" link and the total cost including fees. Confirm calls onConfirm, while
 * Cancel and an outside dismiss both call onBack.
 */
package app.buycrypto.form

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutState
import app.chart.ConfirmDialog
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.KeyValueRow
import app.ui.components.iconWithLabel
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.lordavo.app.R

@Composable
fun showBuyCryptoConfirmDialog(
    state: CheckoutState.Content,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onInfoClick: () -> Unit,
    showInfo: Boolean
) {
    val amt = state.receiveAmount.trim()
    // The outer trim drops the trailing space when there is no currency. For example, amount
    // "12.5" with a null code gives "12.5 ", which becomes "12.5".
    val receiveWithCurrency = "$amt ${state.selectedReceiveCurrency?.code.orEmpty()}".trim()

    // onBack is passed as both onBack and onDismiss, so closing the dialog any way other than
    // confirming behaves like pressing Cancel.
    ConfirmDialog(
        title = stringResource(R.string.buy_confirm_title),
        heading = stringResource(R.string.buy_confirm_subtitle),
        message = stringResource(R.string.buy_confirm_message),
        content =
            {
                KeyValueRow(key = stringResource(R.string.buy_you_will_receive),
                        value = receiveWithCurrency,
                        modifier = Modifier,
                        valueStyle = TextStyles.titleMedium.copy(fontWeight = FontWeight.Bold))

                if (showInfo)
                    iconWithLabel(
                        label = stringResource(R.string.how_it_work),
                        onClick = onInfoClick
                    )
                KeyValueRow(
                    key = stringResource(R.string.buy_total_cost_including_fees),
                    value = state.totalChargedText,
                    modifier = Modifier,
                    valueStyle = TextStyles.titleMedium.copy(color = AppColors.subtitleColor)
                )
                Spacer(modifier = Modifier.height(10.dp))
            },
        onConfirm = onConfirm,
        onBack = onBack,
        confirmText = stringResource(R.string.send_now),
        dismissText = stringResource(R.string.cancel),
        onDismiss = onBack
    )
}
