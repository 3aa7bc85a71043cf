/*
 * Shows a dialog sheet whose width comes from the caller's modifier, not the platform default. A
 * header row holds a dismiss icon, an optional title and an optional Done button. Below it come an
 * optional subtitle, optional header content, and then the body, which is always shown. Taps
 * outside, back presses and the dismiss icon all call onDismiss. Done calls only onConfirm, so the
 * caller decides whether confirming also closes the sheet.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object PickerSheet {

    @Composable
    fun showSheet(
        modifier: Modifier,
        onDismiss: () -> Unit,
        onConfirm: (() -> Unit)?,
        title: String?,
        subtitle: String? = null,
        headerIcon: Painter,
        headerArrangement: Arrangement.Vertical = Arrangement.Top,
        headerContent: (@Composable () -> Unit)?,
        bodyFixed: @Composable () -> Unit,
    ) {
        // With enabled = false this handler intercepts nothing, so back presses are left to the
        // dialog's onDismissRequest.
        BackHandler(enabled = false, onBack = onDismiss)
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = headerArrangement,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDismiss) {
                        Icon(painter = headerIcon, contentDescription = null)
                    }
                    if (title != null) {
                        // The title takes the free width, which pushes Done to the end. Without a
                        // title, Done sits right after the icon.
                        Text(text = title, modifier = Modifier.weight(1f))
                    }
                    // The Done button appears only when a confirm callback is given.
                    if (onConfirm != null) {
                        TextButton(onClick = onConfirm) {
                            Text(text = "Done")
                        }
                    }
                }

                if (subtitle != null) {
                    Text(text = subtitle)
                }

                if (headerContent != null) {
                    headerContent()
                }

                bodyFixed()
            }
        }
    }
}
