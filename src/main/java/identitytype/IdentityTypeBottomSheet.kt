/*
 * Shows a dialog that lists every DocumentType2 entry as a radio row. Tapping a row reports that
 * type through onSelect and then calls onDismiss. Cancel or an outside dismiss calls only
 * onDismiss. The caller owns both the visible flag and the selected value, so the dialog never
 * changes either one itself.
 */
package identitytype

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.kyc.model.DocumentType2

/**
 * Picker of the identity document type, shown while [visible]. Picking a type hands it to
 * [onSelect] and closes the picker.
 */
@Composable
fun IdentityTypeBottomSheet(
    visible: Boolean,
    selected: DocumentType2?,
    onDismiss: () -> Unit,
    onSelect: (DocumentType2) -> Unit,
) {
    // Returning early takes the dialog out of composition entirely. It closes only when the caller
    // sets visible to false.
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Document type") },
        text = {
            Column {
                // Rows follow the enum's declaration order. A null selected leaves every radio
                // button off.
                DocumentType2.entries.forEach { type ->
                    Row(
                        modifier = Modifier.fillMaxWidth().selectable(
                            selected = type == selected,
                            onClick = {
                                onSelect(type)
                                onDismiss()
                            },
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null, so the selectable row above takes the tap and the radio
                        // only shows state.
                        RadioButton(selected = type == selected, onClick = null)
                        Text(type.title)
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
