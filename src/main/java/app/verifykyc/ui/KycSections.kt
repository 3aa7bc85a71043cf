package app.verifykyc.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.kyc.model.DocumentType2
import app.kyc.model.SumSubRejectedStatus
import app.kyc.model.VerificationStatus
import app.ui.components.ActionButton
import app.ui.components.FileSelection
import app.ui.components.SelectionField
import app.ui.components.VerificationStatusCard
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kycstate.KycStatus

/*
 * The sections and sheets of the KYC main screen (VerifyKycScreenKt): the identity form, the
 * supporting (address) document, the tier-2 identity check, the document type picker and the tax
 * residency question.
 */

/** Which document a picked file is for while a picker is open. */
enum class PickerState { NONE, IDENTITY_DOCUMENT, SUPPORTING_DOCUMENT }

/** Reads the picked file and hands it to the view model as the document [selected] names; [isBusy] is up meanwhile. */
suspend fun setIdentityDocument(
    model: VerifyKycViewModel,
    context: Context,
    uri: Uri,
    selected: PickerState,
    isBusy: MutableState<Boolean>,
) {
    val mode = when (selected) {
        PickerState.IDENTITY_DOCUMENT -> KycDocumentMode.IDENTITY
        PickerState.SUPPORTING_DOCUMENT -> KycDocumentMode.ADDRESS
        PickerState.NONE -> KycDocumentMode.NONE
    }
    PickedUriApplier(context, uri, mode, model, isBusy).apply()
}

/** A step's status card; a rejected step offers [onRetry]. */
@Composable
private fun KycStepStatus(status: KycStatus, onRetry: () -> Unit) {
    VerificationStatusCard(VerificationStatus.valueOf(status.name))
    if (status == KycStatus.REJECTED) ActionButton(text = stringResource(R.string.kyc_retry), onClick = onRetry, height = 50.dp)
}

@Composable
private fun KycHelpLink(onHelp: () -> Unit) {
    Text(stringResource(R.string.kyc_help), Modifier.clickable(onClick = onHelp), color = AppColors.accent, style = TextStyles.bodyLarge)
}

/** The identity tab: the document type, its number and file, submitted together; once sent, its status. */
@Composable
fun KycFormSection(
    status: KycStatus,
    identityType: DocumentType2?,
    identityNumber: String,
    identityDocument: String,
    typePickerOpen: Boolean,
    onIdentityTypeClick: () -> Unit,
    onIdentityNumberChange: (String) -> Unit,
    onPickDocument: () -> Unit,
    onClearDocument: () -> Unit,
    onSubmit: () -> Unit,
    onRetry: () -> Unit,
    onHelp: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.fieldSpacing)) {
        if (status != KycStatus.FORM) {
            KycStepStatus(status, onRetry)
        } else {
            SelectionField(
                text = identityType?.title.orEmpty(),
                onValueChange = {},
                label = stringResource(R.string.kyc_document_type_title),
                required = true,
                readOnly = true,
                onClick = { if (!typePickerOpen) onIdentityTypeClick() },
            )
            SelectionField(text = identityNumber, onValueChange = onIdentityNumberChange, label = stringResource(R.string.kyc_identity_number_label))
            // A picked file is tapped to drop it; an empty row opens the sources.
            FileSelection(title = identityDocument, onClick = if (identityDocument.isBlank()) onPickDocument else onClearDocument, subtitle = stringResource(R.string.kyc_document_file_label))
            ActionButton(text = stringResource(R.string.kyc_submit), onClick = onSubmit, enabled = identityType != null && identityDocument.isNotBlank(), height = 50.dp)
        }
        KycHelpLink(onHelp)
    }
}

/** The supporting (address) document tab: its file, then its status once sent. */
@Composable
fun KycSupportingDocumentSection(
    status: KycStatus,
    documentName: String,
    description: String,
    onPickDocument: () -> Unit,
    onClearDocument: () -> Unit,
    onSubmit: () -> Unit,
    onHelp: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.fieldSpacing)) {
        if (status != KycStatus.FORM) {
            KycStepStatus(status, onClearDocument)
        } else {
            FileSelection(title = documentName, onClick = if (documentName.isBlank()) onPickDocument else onClearDocument, subtitle = stringResource(R.string.kyc_supporting_document_label), hint = description.ifBlank { "File not selected" })
            ActionButton(text = stringResource(R.string.kyc_submit), onClick = onSubmit, enabled = documentName.isNotBlank(), height = 50.dp)
        }
        KycHelpLink(onHelp)
    }
}

/** The tier-2 tab: the identity check through the library and the reviewer's answer. */
@Composable
fun KycSumSubSection(
    status: KycStatus,
    rejected: SumSubRejectedStatus?,
    isLoading: Boolean,
    inProgress: Boolean,
    onStart: () -> Unit,
    onErrorShown: () -> Unit,
) = showStatus(status, rejected, isLoading, inProgress, onStart, onErrorShown)

/** The document types to pick the identity document's from. */
@Composable
fun IdentityTypePickerSheet(
    visible: Boolean,
    selected: DocumentType2?,
    onDismiss: () -> Unit,
    onSelect: (DocumentType2) -> Unit,
) = ConfirmDialog(visible, selected ?: DocumentType2.entries.first(), onDismiss, onSelect)

/** The US tax residency question; [isTaxResident] is the answer on record. */
@Composable
fun TaxResidencyDialog(
    isTaxResident: Boolean,
    onNo: () -> Unit,
    onYes: () -> Unit,
) = ShowConfirmDialog(onNoClick = onNo, onYesClick = onYes, isUsTaxResident = isTaxResident)
