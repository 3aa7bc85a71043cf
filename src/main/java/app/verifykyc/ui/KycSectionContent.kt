/*
 * Renders one of two small pieces of KYC UI, chosen by an integer kind. The state argument is
 * untyped and is cast to whatever the chosen branch needs.
 */
package app.verifykyc.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.TextStyles
import com.lordavo.app.R
import payment.ui.PaymentRequestCreateUiState
import app.deposit.review.drawLabel

@Composable
internal fun KycSectionContent(
    kind: Int,
    state: Any,
) {
    // Kind 0 expects a ColorScheme and shows the SSN security notice. Any other kind expects a
    // PaymentRequestCreateUiState and draws the selected currency's code, or null when no currency
    // is selected.
    when (kind) {
        0 -> {
            val colors = state as ColorScheme
            Text(
                text = stringResource(R.string.kyc_ssn_security),
                color = colors.onBackground,
                style = TextStyles.bodyLarge,
            )
        }

        else -> {
            val uiState = state as PaymentRequestCreateUiState
            val code = uiState.selectedCurrency
            drawLabel(
                getText = code?.code,
            )
        }
    }
}
