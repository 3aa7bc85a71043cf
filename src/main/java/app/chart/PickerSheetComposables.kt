/*
 * Holds shared composable lambdas for a picker sheet. Two of them both render PickerSheetPreview,
 * and the third draws the accent-tinted check icon.
 */
package app.chart

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppColors

internal object PickerSheetComposables {
    val pickerSheetPreviewContent: @Composable () -> Unit = { PickerSheetPreview() }

    val pickerSheetPreview: @Composable () -> Unit = { PickerSheetPreview() }

    /** The trailing mark of the selected row. */
    val selectedTrailing: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.check_circle_f), contentDescription = null, tint = AppColors.accent)
    }
}
