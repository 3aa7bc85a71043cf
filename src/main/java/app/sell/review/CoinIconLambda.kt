/*
 * Draws a 24 dp tall leading icon for the payout method selected in a PayoutState.Content. When a
 * method is selected, its label is mapped to an AccountType and handed to ReviewUi.showStatusIcon
 * together with its logo URL. When no method is selected, a tinted bank drawable is drawn instead.
 */
package app.sell.review

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.buycrypto.navigation.PayoutState
import app.state.AccountType
import app.withdraw.ui.ReviewUi
import app.ui.theme.AppColors

class CoinIconLambda(
    private val sheet: PayoutState.Content,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .height(24.dp)
                .widthIn(min = 24.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            val account = sheet.selectedPayoutMethod
            account?.let {
                // The account type is derived from the method's label string, not from a dedicated
                // type field.
                val type = AccountType.fromValue(it.label)
                // A blank logo URL is passed as null.
                ReviewUi.showStatusIcon(type, it.logoUrl.takeIf { url -> url.isNotBlank() })
            }
            // Generic icon when no payout method is selected
            if (account == null) {
                Icon(
                    painter = painterResource(R.drawable.ic_bank),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.textSecondary,
                )
            }
        }
    }
}
