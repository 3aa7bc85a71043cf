package app.verifykyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.kyc.model.DocumentType2
import app.kyc.model.VerificationStatus
import app.ui.components.ActionButton
import app.ui.components.SelectionField
import app.ui.components.VerificationStatusCard
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import kycstate.KycStatus

/**
 * The identity step's body for one document type. In [KycStatus.FORM] it asks for the name as it
 * stands on the document, in one field whose text goes out through [onNameChange] and comes back
 * split into [firstName] and [lastName], and offers the document scan ([onScanID]) and the start of
 * the check ([onSubmitName]), both tappable only while [isEnabled]. [labeledTextComposable] is shown
 * under the form when [isVisible]. Any other status shows its status card.
 */
@Composable
fun VerifyKycScreen(
    kycStatus: KycStatus,
    documentType: DocumentType2,
    firstName: String,
    lastName: String,
    onSubmitName: () -> Unit,
    onNameChange: (String) -> Unit,
    onScanID: () -> Unit,
    currentStep: Int?,
    navigationRouteRegistry: () -> Unit,
    navigationEnabled: () -> Unit,
    labeledTextComposable: @Composable () -> Unit,
    isEnabled: Boolean,
    isVisible: Boolean,
) {
    if (kycStatus != KycStatus.FORM) {
        VerificationStatusCard(VerificationStatus.valueOf(kycStatus.name))
        return
    }
    // The field keeps the typed text, so a space typed between the names stays while the caller
    // splits the text into first and last name.
    val name = remember { mutableStateOf(listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.fieldSpacing),
    ) {
        Text(
            text = documentType.title,
            color = AppColors.textPrimary,
            style = TextStyles.titleMedium,
        )
        SelectionField(
            text = name.value,
            onValueChange = {
                name.value = it
                onNameChange(it)
            },
            label = stringResource(R.string.kyc_name_on_document_label),
        )
        ActionButton(
            text = stringResource(R.string.kyc_scan_document),
            onClick = onScanID,
            enabled = isEnabled,
            height = 50.dp,
        )
        ActionButton(
            text = stringResource(R.string.kyc_start_check),
            onClick = onSubmitName,
            enabled = isEnabled && firstName.isNotBlank() && lastName.isNotBlank(),
            height = 50.dp,
        )
        if (isVisible) {
            labeledTextComposable()
        }
    }
}
