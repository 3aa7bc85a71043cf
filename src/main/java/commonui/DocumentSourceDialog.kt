package commonui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Choice of where a document comes from (gallery, file or camera), shown while [visible]. Each
 * choice only calls its callback; the caller closes the dialog.
 */
@Composable
fun DocumentSourceDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onGallery: () -> Unit,
    onFile: () -> Unit,
    onCamera: () -> Unit,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Upload document") },
        text = {
            Column {
                TextButton(onClick = onGallery, modifier = Modifier.fillMaxWidth()) { Text("Gallery") }
                TextButton(onClick = onFile, modifier = Modifier.fillMaxWidth()) { Text("File") }
                TextButton(onClick = onCamera, modifier = Modifier.fillMaxWidth()) { Text("Camera") }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
