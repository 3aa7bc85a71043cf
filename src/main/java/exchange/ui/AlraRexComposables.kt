/*
 * Holds a shared error composable that shows the exchange retry string in the primary text color
 * and a small headline style.
 */
package exchange.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.converter.R
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

object AlraRexComposables {
    /**
     * Its receiver is AnimatedVisibilityScope, so it can only be invoked inside an
     * AnimatedVisibility content block.
     */
    val errorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.exchange_try_again),
            color = AppColors.textPrimary,
            style = TextStyles.headlineSmall,
        )
    }
}
