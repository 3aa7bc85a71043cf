package app.buycrypto.form

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutState
import app.chart.ConfirmDialog
import app.ui.components.IconLabelPanel
import app.ui.components.infoTextButton
import app.ui.theme.AppColors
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
    // With no currency selected, the outer trim drops the trailing space. "0.5" with BTC gives
    // "0.5 BTC"; "0.5" with null gives "0.5".
    val receiveWithCurrency = "$amt ${state.selectedReceiveCurrency?.code.orEmpty()}".trim()

    // The info button sits between the receive and total rows, and only when showInfo is true. The
    // spacer pads the end of the body.
    ConfirmDialog.showDialog(
        title = stringResource(R.string.buy_confirm_title),
        subtitle = stringResource(R.string.buy_confirm_subtitle),
        message = stringResource(R.string.buy_confirm_message),
        body =
            {
                IconLabelPanel.iconWithLabel(label = stringResource(R.string.buy_you_will_receive),
                        value = receiveWithCurrency,
                        isBold = true)

                if (showInfo)
                    infoTextButton(
                        text = stringResource(R.string.how_it_work),
                        onClick = onInfoClick
                    )
                IconLabelPanel.iconWithLabel(
                    label = stringResource(R.string.buy_total_cost_including_fees),
                    value = state.totalChargedText,
                    color = AppColors.subtitleColor
                )
                Spacer(modifier = Modifier.height(10.dp))
            },
        onConfirm = onConfirm,
        onBack = onBack,
        confirmText = stringResource(R.string.send_now),
        cancelText = stringResource(R.string.cancel)
    )
}
