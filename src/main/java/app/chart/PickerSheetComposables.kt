package app.chart

import androidx.compose.runtime.Composable

internal object PickerSheetComposables {
    /**
     * Both properties render the same preview.
     */
    val pickerSheetPreviewContent: @Composable () -> Unit = { PickerSheetPreview() }

    val pickerSheetPreview: @Composable () -> Unit = { PickerSheetPreview() }
}
