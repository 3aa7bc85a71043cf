/*
 * Draws one fixed-height rounded row for a payment method, choosing its content from
 * case-insensitive substring tests on the type string. Bank wire, card, Zelle and PayPal types get
 * their own drawables; any other or null type shows an optional address icon followed by the text.
 */
@file:JvmName("PaymentMethodRowKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.DimensionDefaults
import app.ui.theme.TextStyles

/**
 * Only the bank wire and fallback branches render text; card, Zelle and PayPal rows show logos
 * alone, so text is ignored for them.
 */
@Composable
@JvmName("PaymentMethodRow")
fun PaymentMethodRow(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = TextStyles.headlineLarge,
    type: String? = null,
    borderShape: Shape = DimensionDefaults.cornerLarge,
    rowSpacing: Dp = 10.dp,
    paymentAddress: String?,
) {
    // Shaped background wrapper
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(AppColors.surface, borderShape)
                .padding(horizontal = 16.dp, vertical = 25.dp),
        horizontalArrangement = Arrangement.spacedBy(rowSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Logo per payment type
        val isCreditCard = type?.contains("card", ignoreCase = true) ?: false
        // A null type makes every flag false, so it falls through to the fallback branch.
        val isBankWire = type?.contains("wire", ignoreCase = true) ?: false
        val isZelle = type?.contains("zelle", ignoreCase = true) ?: false
        val isPayPal = type?.contains("paypal", ignoreCase = true) ?: false

        // Branches are tried in order, so a type containing several keywords takes the first
        // match: for example "wire card" matches both and shows the bank icon, because bank wire
        // is checked before card.
        when {
            // Bank Wire
            isBankWire -> {
                val bankIcon = painterResource(R.drawable.ic_bank_building)
                // Color.Unspecified leaves the drawable's own colors untinted; each icon in this
                // row uses it for the same reason.
                Icon(painter = bankIcon, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.Unspecified)
                // This branch uses the fixed titleLarge style, not the style parameter.
                Text(text = text, color = AppColors.onSurface, style = TextStyles.titleLarge)
            }
            // Credit Card
            isCreditCard -> {
                val cardBg = painterResource(R.drawable.card)
                Icon(painter = cardBg, contentDescription = null, modifier = Modifier.width(94.dp).height(30.dp), tint = Color.Unspecified)
                // The row's 100 dp height minus 25 dp of top and bottom padding leaves 50 dp, so
                // the 50 dp chip, like the 50 dp Zelle logo, fills the content height.
                val cardChip = painterResource(R.drawable.ic_card_chip)
                Icon(painter = cardChip, contentDescription = null, modifier = Modifier.width(71.dp).height(50.dp), tint = Color.Unspecified)
            }
            // Zelle
            isZelle -> {
                val zelleIcon = painterResource(R.drawable.img_zelle)
                Icon(painter = zelleIcon, contentDescription = null, modifier = Modifier.height(50.dp), tint = Color.Unspecified)
            }
            // PayPal
            isPayPal -> {
                val paypalIcon = painterResource(R.drawable.paypal)
                Icon(painter = paypalIcon, contentDescription = null, modifier = Modifier.height(35.dp), tint = Color.Unspecified)
            }
            // Other payment types
            else -> {
                // The address icon is skipped for both null and empty addresses, leaving only the
                // text.
                if (!paymentAddress.isNullOrEmpty()) {
                    AddressIcon(Modifier.size(52.dp), paymentAddress, true, 3, AppColors.outlineVariant)
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 5.dp),
                    color = AppColors.onSurface,
                    style = style,
                )
            }
        }
    }
}
