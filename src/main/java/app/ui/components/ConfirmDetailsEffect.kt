package app.ui.components

import androidx.compose.runtime.MutableState

// Sets [showRecovery] to true when [showPreviewDialog] is false.
suspend fun ConfirmDetailsEffect(
    showPreviewDialog: Boolean,
    showRecovery: MutableState<Boolean>
) {
    // This only ever sets the flag to true and never clears it.
    if (!showPreviewDialog) {
        showRecovery.value = true
    }
}
