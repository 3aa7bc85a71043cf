/*
 * Composable that draws a currency's logo from its logoUrl, used as the leading visual of a
 * withdraw method row.
 */
package app.feature.withdrawcash

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.UexLogoImage
import currency.Currency

@Composable
fun MethodLabelContent(method: Currency) {
    // The currency's logo, with 24.dp padding.
    UexLogoImage(
        Modifier.padding(24.dp),
        method.logoUrl,
    )
}
