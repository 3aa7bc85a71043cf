/*
 * Draws the selected payment method's status icon from its type and icon URL, and draws nothing
 * when no method is set.
 */
package app.buycrypto.form

import androidx.compose.runtime.Composable
import app.deposit.review.drawStatusIcon

@Composable
internal fun ErrorBannerContent(state: BuyCryptoPaymentMethodDisplay) {
    state.paymentMethod?.let { pm ->
        drawStatusIcon(pm.type, pm.iconUrl)
    }
}
