/*
 * Renders the KYC verification screen and picks its content from the KycStatus. Pending, verified
 * and rejected each show a status card and a details card with a certificate download prompt.
 * Rejected also adds a retry button and guidance bullets. Any other status shows an upload form: a
 * document-type pill, an ID number field, a file picker and an optional save button. The screen
 * keeps no state of its own: every value arrives as a parameter and every user action leaves
 * through a callback.
 */
package app.verifykyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavo.app.R
import components.ActionButton
import components.BulletList
import components.DetailsSection
import components.DownloadPrompt
import components.FileSelection
import components.KycCard
import components.VerificationStatus
import components.VerificationStatusCard
import components.kycPill
import components.selectionField
import document.DocumentType
import kyc.KycStatus
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * DefaultSize is the height of every ActionButton on this screen. SmallSpacing separates the
 * top-level column items, and MediumSpacing separates the fields inside the upload form.
 */
private val DefaultSize = 50.dp
private val SmallSpacing = 10.dp
private val MediumSpacing = 20.dp

/**
 * Every status branch below passes onDownload as this card's onClick, and the download prompt's
 * button calls it.
 */
@Composable
private fun KycInfoCard(
    label1: String,
    value1: String,
    label2: String,
    value2: String,
    description: String,
    onClick: () -> Unit,
) {
    // The two label/value pairs become the detail rows in the order given. The download prompt is
    // passed as the section's content lambda, with the caller's description as its message.
    DetailsSection(
        listOf(label1 to value1, label2 to value2),
    ) {
        DownloadPrompt(
            title = stringResource(R.string.kyc_download_certificate_title),
            message = description,
            buttonText = stringResource(R.string.btn_download_certificate),
            onClick = onClick,
        )
    }
}

/**
 * isEnabled only reaches the document-type pill. showSubmitted and showFieldHint only matter in
 * the upload-form branch. A null onRetry hides the form's save button. fieldValue is shown
 * read-only in the status branches and is edited in the form.
 */
@Composable
fun VerifyKycScreen(
    status: KycStatus,
    documentType: DocumentType,
    fieldValue: String,
    fileName: String,
    isEnabled: Boolean = false,
    onUploadClick: () -> Unit,
    onFieldChange: (String) -> Unit,
    onFileClick: () -> Unit,
    onRetry: (() -> Unit)?,
    onContinue: () -> Unit,
    onDownload: () -> Unit,
    onCancel: () -> Unit,
    showSubmitted: Boolean = false,
    showFieldHint: Boolean = true,
) {
    val colorScheme = MaterialTheme.colorScheme
    // These localized document names are shown only as the hint list under the upload form. They
    // are not used to choose or set the DocumentType.
    val documentTypes = listOf(
        stringResource(R.string.kyc_document_national_id),
        stringResource(R.string.kyc_document_drivers_license),
        stringResource(R.string.kyc_document_voters_card),
        stringResource(R.string.kyc_document_passport),
    )
    // These guidance bullets appear only in the rejected branch, under the retry button.
    val bulletItems = listOf(
        stringResource(R.string.kyc_bullet_clear_id),
        stringResource(R.string.kyc_bullet_same_name),
        stringResource(R.string.kyc_bullet_photo_readable),
    )
    // Both strings are resolved once per composition and reused as the row titles in all three
    // status branches.
    val previewFileName = stringResource(R.string.kyc_preview_file_name)
    val previewFileLabel = stringResource(R.string.kyc_preview_file_label)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SmallSpacing),
    ) {

        // Pending, verified and rejected differ only in the VerificationStatus given to the status
        // card, apart from rejected's extra button and bullets. Every other KycStatus value falls
        // through to the upload form.
        when (status) {
            KycStatus.PENDING -> {
                VerificationStatusCard(status = VerificationStatus.PENDING)
                KycInfoCard(
                    label1 = previewFileName,
                    value1 = documentType.label,
                    label2 = previewFileLabel,
                    value2 = fieldValue,
                    description = fileName,
                    onClick = onDownload,
                )
            }

            KycStatus.VERIFIED -> {
                VerificationStatusCard(status = VerificationStatus.VERIFIED)
                KycInfoCard(
                    label1 = previewFileName,
                    value1 = documentType.label,
                    label2 = previewFileLabel,
                    value2 = fieldValue,
                    description = fileName,
                    onClick = onDownload,
                )
            }

            KycStatus.REJECTED -> {
                VerificationStatusCard(status = VerificationStatus.REJECTED)
                KycInfoCard(
                    label1 = previewFileName,
                    value1 = documentType.label,
                    label2 = previewFileLabel,
                    value2 = fieldValue,
                    description = fileName,
                    onClick = onDownload,
                )
                // The retry button calls onContinue, not onRetry, so the caller decides how the
                // user gets back to the form.
                ActionButton(
                    text = stringResource(R.string.btn_retry_upload),
                    onClick = onContinue,
                    height = DefaultSize,
                    textStyle = TextStyles.titleLarge,
                )
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
                BulletList(
                    title = stringResource(R.string.kyc_bullets_title),
                    items = bulletItems,
                )
            }

            else -> {
                // The upload form is shown bare once submitted, otherwise wrapped in a card
                val formContent: @Composable () -> Unit = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(MediumSpacing),
                    ) {
                        // The pill shows the current document type's label and calls onUploadClick
                        // when tapped. isEnabled comes straight from the screen parameter, which
                        // defaults to false.
                        kycPill(
                            modifier = Modifier.padding(bottom = 20.dp),
                            label = documentType.label,
                            labelTitle = stringResource(R.string.label_document_type),
                            onClick = onUploadClick,
                            description = stringResource(R.string.placeholder_select_document),
                            isEnabled = isEnabled,
                            hint = stringResource(R.string.hint_document_type),
                        )
                        selectionField(
                            value = fieldValue,
                            onValueChange = onFieldChange,
                            labelTitle = stringResource(R.string.label_id_number),
                            textColor = colorScheme.onBackground,
                            placeholderColor = colorScheme.onSurfaceVariant,
                        )
                        FileSelection(
                            modifier = Modifier.padding(top = 5.dp, bottom = 20.dp),
                            labelText = stringResource(R.string.label_kyc_file),
                            fileName = fileName,
                            onClick = onFileClick,
                        )
                        // The save button appears only when a retry callback is supplied. It stays
                        // disabled until both the ID value and the file name contain
                        // non-whitespace text. For example, fieldValue "123" with fileName "  "
                        // keeps it disabled.
                        if (onRetry != null) {
                            ActionButton(
                                text = stringResource(R.string.btn_saved),
                                onClick = onRetry,
                                isEnabled = fieldValue.isNotBlank() && fileName.isNotBlank(),
                                textStyle = TextStyles.titleLarge,
                                height = DefaultSize,
                            )
                        }
                    }
                }
                // Because formContent is a lambda, the fields are defined in one place and
                // composed exactly once, whichever path is taken.
                if (showSubmitted) {
                    formContent()
                } else {
                    KycCard {
                        formContent()
                    }
                }
                // With the default showFieldHint of true, the list of accepted document names
                // follows the form after a section-sized gap.
                if (showFieldHint) {
                    Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
                    BulletList(
                        title = stringResource(R.string.btn_save),
                        items = documentTypes,
                    )
                }
            }
        }
    }
}
