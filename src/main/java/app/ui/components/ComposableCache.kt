/*
 * Holds one composable lambda in an object, so every use shares the same instance. The lambda
 * draws the fee option header string as a primary-colored overline, inset 16dp from the start and
 * top.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

object ComposableCache {
    val cachedLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.fee_option_header),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = AppColors.primary,
            style = TextStyles.overline,
        )
    }
}
