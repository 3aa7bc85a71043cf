/*
 * Holds one prebuilt composable lambda that draws a 16 dp close icon tinted with the theme's
 * primary icon colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

object CloseButtonSingletons {
    /**
     * Built once when the object initialises, so every caller shares the same instance; "Close" is
     * the icon's accessibility description.
     */
    @JvmField
    val closeIconLambda: @Composable () -> Unit = {
        Icon(painterResource(2131230967), "Close", Modifier.size(16.dp), tint = AppColors.primaryIcon)
    }
}
