/*
 * Shows a confirm dialog through the shared PanelPadding component, with a fixed title, message
 * and OK/Cancel labels from string resources. The caller's checked flag is passed as its visible
 * flag.
 */
package app.verifykyc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.chart.RouteRegistry
import app.ui.components.PanelPadding
import com.lordavo.app.R

internal object KycConfirmDialog {
    @Composable
    fun ShowConfirmDialog(
        checked: Boolean,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // A dismiss request and the Cancel button both call onDismiss, so the caller handles only
        // two outcomes.
        PanelPadding(
            visible = checked,
            title = stringResource(R.string.discover_verify_dialog_title),
            message = stringResource(R.string.discover_verify_dialog_message),
            confirmLabel = stringResource(R.string.ok),
            cancelLabel = stringResource(R.string.cancel),
            onDismissRequest = onDismiss,
            onConfirm = onConfirm,
            onCancel = onDismiss
        )
    }
}
