/*
 * Shows the finished withdrawal from WithdrawCashUiState: the amount and status from the last
 * create result, a receipt button and the two ways out. It only reads state; opening the receipt
 * is left to the caller through onOpenReceipt with the current Context.
 */
package withdrawui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.WithdrawCashUiState
import app.ui.components.KeyValueRow
import app.ui.components.PrimaryButton
import app.ui.components.ScreenTopBar
import com.lordavo.app.R

/**
 * The completed withdrawal: its amount and status as the create call returned them, the receipt
 * (built from the payout method's label and transfer type) and the way out of the flow.
 */
@Composable
fun WithdrawCashResultScreen(
    state: WithdrawCashUiState,
    onOpenReceipt: (Context, String, String) -> Unit,
    onBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier?,
) {
    val context = LocalContext.current
    // Null when no create result is on record; the amount row then falls back to the entered
    // amount and the status row is empty.
    val result = state.lastCreateResult
    // Empty when no currency is selected; the trim below then drops the trailing space, so "25"
    // with "" shows "25".
    val code = state.selectedCurrency?.code.orEmpty()
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ScreenTopBar(title = stringResource(R.string.withdraw_result_title), onBack = onBack)
        KeyValueRow(
            key = stringResource(R.string.withdraw_result_amount),
            value = "${result?.amount ?: state.amount} $code".trim(),
            modifier = Modifier,
        )
        KeyValueRow(key = stringResource(R.string.withdraw_result_status), value = result?.status.orEmpty(), modifier = Modifier)
        // The receipt callback gets the payout method's label and transfer type, each empty when
        // no method is selected.
        PrimaryButton(
            text = stringResource(R.string.withdraw_result_receipt),
            onClick = {
                onOpenReceipt(context, state.selectedSetting?.label.orEmpty(), state.selectedSetting?.transferType.orEmpty())
            },
        )
        PrimaryButton(text = stringResource(R.string.withdraw_result_done), onClick = onDone)
    }
}
