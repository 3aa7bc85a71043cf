/*
 * Shows the total-to-pay-in-cash title with the content's charged total as subtitle, the same pair
 * the buy form uses as its footer.
 */
package app.buycrypto.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.checkout.CheckoutState
import app.ui.components.TitleSubtitle

@Composable
internal fun HelperTextContent(
    model: CheckoutState.Content
) {
    TitleSubtitle(
        title = stringResource(R.string.total_to_pay_in_cash),
        subtitle = model.totalChargedText
    )
}
