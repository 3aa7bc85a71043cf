/*
 * Builds the screens for the address and identity steps of a verification gate. Each one is
 * wrapped in WelviRo as step two, with a back handler, a title and a subtitle. Both steps
 * end with showInstructions, which draws a heading and four bullets through showBulletList,
 * followed by a submit button whose enabled state comes from the caller's current values. The
 * screens hold no state of their own: the caller owns the address, names and submitting flag and
 * receives every action through callbacks, so it must recompose with new values for the buttons to
 * change.
 */
package app.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.kyc.model.DocumentType2
import app.ui.components.ActionButton
import app.ui.components.FileSelection
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.verifykyc.ui.VerifyKycScreen
import io.sentry.compose.SentryModifier.sentryTag
import kycstate.KycStatus

/**
 * Composables for the verification-gate address and identity steps.
 */

@Composable
fun showBulletList(
    textId: Int,
    labelId: Int = R.string.buy_and_sell,
) {
    val text = stringResource(id = textId)
    val label = stringResource(id = labelId)

    // Create an AnnotatedString
    val annotatedString = remember(textId, label, text) {
        // The result is remembered keyed on textId, label and text, so the string is rebuilt only
        // when one of them changes. Splitting with limit 2 cuts only at the first occurrence of
        // the label, so a second copy of the label stays inside parts[1], and a missing label
        // yields one part and takes the fallback branch.
        val parts = text.split(label, limit = 2)
        buildAnnotatedString {
            // Only the text before the label is bolded, and the label and everything after it stay
            // plain; for text "Tip: X and more" with label "X", "Tip: " is bold and "X and more"
            // is plain.
            if (parts.size == 2) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(parts[0])
                }
                append(label) // Keep label unchanged
                append(parts[1]) // Keep the rest unbolded
            } else {
                append(text) // Fallback if label isn’t found
            }
        }
    }

    Row(verticalAlignment = Alignment.Top) { // Ensures bullet sticks to the first line
        Text(
            text = "\u2022",
            color = AppColors.textPrimary,
            style = TextStyles.bodyLarge,
            modifier = Modifier.padding(horizontal = 5.dp),
        )
        Text(
            text = annotatedString,
            color = AppColors.textPrimary,
            style = TextStyles.bodyLarge
        )
    }
}

/**
 * Lays out the heading and four bullet rows in a full-width column padded by the screen padding.
 * Every bullet uses the default label, so any text before that label in a bullet string is bolded.
 */
@Composable
fun showInstructions() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.flow_keep_in_mind),
            color = MaterialTheme.colorScheme.onBackground, // Color from the theme's color scheme
            style = TextStyles.titleLarge,
            modifier = Modifier
                .padding(bottom = 5.dp) // Extra padding below for spacing
                .fillMaxWidth()
        )
        // Display bullet points for document labels
        showBulletList(textId = R.string.first_name_and_last_name_on_document)
        showBulletList(textId = R.string.edges_not_cut_off)
        showBulletList(textId = R.string.only_visible_part_of_document_captured)
        showBulletList(textId = R.string.support_jpg_png_total_size_allow)
    }
}

/**
 * Shows a file picker labelled with the current address, a description, the instructions and a
 * submit button.
 */
@Composable
fun showAddressStep(
    address: String,
    isSubmitting: Boolean,
    onPickFile: () -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    WelviRo(
        step = VerificationStep.STEP_2,
        onBack = onBack,
        title = stringResource(id = R.string.please_add_your_proof_of_address_file),
        subtitle = stringResource(id = R.string.proof_of_address_file_description),
    ) {
        Spacer(modifier = Modifier.height(AppDimens.screenPadding))
        // The picker shows the address string as its label and forwards taps to onPickFile;
        // nothing here changes address, so the caller must supply the new value after a file is
        // chosen.
        FileSelection(
            title = address,
            onClick = onPickFile,
            hint = stringResource(id = R.string.this_feature_coming_soon),
        )

        // Instructions
        Spacer(modifier = Modifier.height(AppDimens.screenPadding))
        Text(
            text = stringResource(id = R.string.document_description),
            style = TextStyles.bodyLarge,
            color = AppColors.textSecondary,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 5.dp, bottom = 5.dp)
        )
        showInstructions()
        Spacer(modifier = Modifier.height(30.dp))
        // Submit is enabled only when address has a non-whitespace character and no submission is
        // in flight, so an address of "   " or an isSubmitting of true disables it and blocks a
        // repeated submit.
        val submitBtnEnabled = address.isNotBlank() && !isSubmitting
        ActionButton(
            text = stringResource(id = R.string.submit_proof_of_address),
            onClick = onSubmit,
            modifier = Modifier.sentryTag("verification-gate-address-submit"),
            enabled = submitBtnEnabled,
            height = 50.dp,  // Fixed height
            style = TextStyles.titleLarge
        )
    }
}

/**
 * Embeds VerifyKycScreen in its FORM state for name entry and document scanning, followed by the
 * instructions and a submit button.
 */
@Composable
fun showIdentityStep(
    docType: DocumentType2,
    firstName: String,
    lastName: String,
    onStart: () -> Unit,
    onNameChange: (String) -> Unit,
    onScan: () -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    WelviRo(
        step = VerificationStep.STEP_2,
        onBack = onBack,
        title = stringResource(id = R.string.please_add_your_proof_of_identity_file),
        subtitle = stringResource(id = R.string.proof_of_identity_file_description),
    ) {
        // Form
        Spacer(modifier = Modifier.height(AppDimens.screenPadding))
        // Names flow out through onNameChange and come back as firstName and lastName on the next
        // composition; onStart is wired to the form's name submission and onScan to its ID scan
        // action.
        VerifyKycScreen(
            kycStatus = KycStatus.FORM,
            documentType = docType,
            firstName = firstName,
            lastName = lastName,
            onSubmitName = onStart,
            onNameChange = onNameChange,
            onScanID = onScan,
            currentStep = null,
            navigationRouteRegistry = {},
            navigationEnabled = {},
            labeledTextComposable = {},
            isEnabled = true,
            isVisible = false
        )

        // Instructions
        showInstructions()

        Spacer(modifier = Modifier.height(30.dp))
        // Submit here depends only on both names being non-blank, so "Ann" with an empty last name
        // keeps it disabled.
        val submitBtnEnabled = firstName.isNotBlank() && lastName.isNotBlank()
        ActionButton(
            text = stringResource(id = R.string.submit_proof_of_address),
            onClick = onSubmit,
            modifier = Modifier.sentryTag("verification-gate-identity-submit"),
            enabled = submitBtnEnabled,
            height = 50.dp,  // Fixed height
            style = TextStyles.titleLarge
        )
    }
}
