/*
 * Holds a shared composable lambda that shows the nothing_selected string as a small rounded
 * badge. CurrencyPickerRow uses it as trailing content on rows whose title matches the current
 * selection.
 */
package app.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import com.lordavo.app.R

internal object EmptyStateComposables {
    @Composable
    private fun EmptyStateText() {
        val nothingSelectedText = stringResource(R.string.nothing_selected)
        // Background is applied before padding, so the rounded surface also covers the 10 by 4 dp
        // inset around the text.
        Text(
            text = nothingSelectedText,
            color = AppColors.textColor,
            style = TextStyles.titleMedium,
            modifier = Modifier
                .background(
                    color = AppColors.surface,
                    shape = AppShapes.cornerExtraLarge
                )
                .padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }

    /**
     * A single lambda instance is held by the object, so every caller passes the same reference.
     */
    val emptyStateLabel: @Composable () -> Unit = { EmptyStateText() }
}
