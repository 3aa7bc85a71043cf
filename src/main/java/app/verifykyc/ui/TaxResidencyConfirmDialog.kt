package app.verifykyc.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The tax residency question of the personal info step: Yes or No. [isUsTaxResident] is the
 * answer on record, shown as a reminder. The dialog stays until the caller stops showing it.
 */
@Composable
fun ShowConfirmDialog(
    onNoClick: () -> Unit,
    onYesClick: () -> Unit,
    isUsTaxResident: Boolean,
) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text("Are you a US tax resident?") },
        text = { Text(if (isUsTaxResident) "Your profile says you are a US tax resident." else "Tell us whether you pay taxes in the US.") },
        confirmButton = { TextButton(onClick = onYesClick) { Text("Yes") } },
        dismissButton = { TextButton(onClick = onNoClick) { Text("No") } },
    )
}
