/*
 * Renders the identity step as a scrolling column of controls that keeps no state of its own.
 * Every value comes from the caller, and every change goes back through a callback. The type and
 * upload buttons only report taps, so the caller does the picking and then passes back the new
 * identityType or documentFileName. Submit is enabled only while all three inputs are present, and
 * log out is always available.
 */
package identityform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.kyc.model.DocumentType2

/**
 * Identity step of the verification gate: the document type (picked elsewhere, opened by
 * [onIdentityTypeClick]), the document number, the picked file and the submit and log-out actions.
 * Submit needs a type, a number and a file.
 */
@Composable
fun IdentityFormScreen(
    identityType: DocumentType2?,
    identityNumber: String,
    documentFileName: String,
    onIdentityTypeClick: () -> Unit,
    onIdentityNumberChange: (String) -> Unit,
    onPickDocument: () -> Unit,
    onSubmit: () -> Unit,
    onLogout: () -> Unit,
) {
    // The scroll comes before the padding, so the 16dp padding scrolls with the content.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Proof of identity")
        OutlinedButton(onClick = onIdentityTypeClick, modifier = Modifier.fillMaxWidth()) {
            Text(identityType?.title ?: "Select document type")
        }
        OutlinedTextField(
            value = identityNumber,
            onValueChange = onIdentityNumberChange,
            label = { Text("Document number") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedButton(onClick = onPickDocument, modifier = Modifier.fillMaxWidth()) {
            // A file name that is empty or only spaces shows the upload prompt, the same test that
            // keeps Submit disabled.
            Text(documentFileName.ifBlank { "Upload document" })
        }
        // A document number of only spaces counts as missing, so Submit stays disabled until real
        // text is entered.
        Button(
            onClick = onSubmit,
            enabled = identityType != null && identityNumber.isNotBlank() && documentFileName.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Submit")
        }
        TextButton(onClick = onLogout, modifier = Modifier.fillMaxWidth()) {
            Text("Log out")
        }
    }
}
