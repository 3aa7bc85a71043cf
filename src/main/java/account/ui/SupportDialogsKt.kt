/*
 * Shows a support chat dialog with subject and details text inputs. Their text is kept in
 * rememberSaveable state, so it survives configuration changes, while confirm and dismiss go
 * straight to the callbacks.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.lordavo.app.R
import dialog.DialogField
import dialog.LgDialog

@Composable
fun ChatSupportDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val title = rememberSaveable { mutableStateOf("") }
    val details = rememberSaveable { mutableStateOf("") }
    // Each field gets its current value and a setter, so every edit writes back to the saved state
    // and recomposes the dialog.
    LgDialog(
        stringResource(R.string.sidebar_support_chat_title),
        stringResource(R.string.sidebar_support_chat_dialog_subtitle),
        onConfirm,
        onConfirm,
        onDismiss,
        listOf(
            DialogField.TextInput(title.value, { title.value = it }, stringResource(R.string.sidebar_support_chat_field_subject)),
            DialogField.TextInput(details.value, { details.value = it }, stringResource(R.string.sidebar_support_chat_field_details)),
        ),
        30,
    )
}
