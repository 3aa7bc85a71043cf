/*
 * Confirms a sent payment request; both buttons only call back to the caller.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavo.app.R
import components.PrimaryButton
import components.screenContainer
import payment.ui.PaymentRequestCreateUiState

/** The success step (PaymentRequestRoute.Success): who was asked for how much, then Done or Back. */
@Composable
fun ActionsBar(
    state: PaymentRequestCreateUiState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // screenContainer is applied to the given modifier before the 20 dp padding, and 12 dp
    // separates the four children.
    Column(modifier.screenContainer().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.payment_request_success_title))
        // The format receives the state's formatAmount result first, then the email.
        Text(stringResource(R.string.payment_request_success_text, state.formatAmount(), state.email))
        PrimaryButton(stringResource(R.string.payment_request_success_done), onPrimaryClick)
        // This is the same button as Done, marked secondary, and it calls onSecondaryClick.
        PrimaryButton(stringResource(R.string.payment_request_list_back), onSecondaryClick, isSecondary = true)
    }
}
