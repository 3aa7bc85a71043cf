/*
 * Renders the verification status section. A VERIFIED status shows a status card; any other status
 * shows a title, then either a loading spinner or rejection details, and then an action button.
 * showStatus decides which of these appear and hands the rejection block to showDetails.
 * showDetails prints a heading, the moderation comment with HTML stripped, and the reject labels
 * as readable text.
 */
package app.verifykyc.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.util.stripHtml
import app.kyc.model.SumSubRejectedStatus
import kycstate.KycStatus
import app.ui.components.ActionButton
import app.kyc.model.VerificationStatus
import app.ui.components.VerificationStatusCard
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * Draws the rejection details in a rounded, highlight-colored box with 16 dp padding and 10 dp
 * between lines.
 */
@Composable
public fun showDetails(status: SumSubRejectedStatus, modifier: Modifier) {
    val shape = AppShapes.cornerLarge
    val highlight = AppColors.highlight
    Column(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(highlight)
            .border(1.dp, highlight, shape)
            .padding(16.dp),
        Arrangement.spacedBy(10.dp)
    ) {
        Text(
            stringResource(2131952218),
            color = AppColors.textPrimary,
            style = TextStyles.headlineSmall
        )
        // A null comment and a blank comment are treated alike and skipped, so no empty text line
        // is drawn.
        val comment = status.moderationComment?.takeIf { it.isNotBlank() }
        if (comment != null) {
            Text(
                stripHtml(comment),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TextStyles.bodyLarge
            )
        }
        // Underscores in each label become spaces, and the labels are joined with commas; for
        // example ["BAD_PHOTO", "EXPIRED"] becomes "BAD PHOTO, EXPIRED". A null or empty list
        // draws nothing.
        val labels = status.rejectLabels?.takeIf { it.isNotEmpty() }
        if (labels != null) {
            Text(
                labels.joinToString(", ") { label -> label.replace('_', ' ') },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TextStyles.bodyLarge
            )
        }
    }
}

/**
 * title and buttonText default to string resources, and callers may pass their own text for
 * either.
 */
@Composable
public fun showStatus(
    kycStatus: KycStatus,
    rejected: SumSubRejectedStatus?,
    isLoading: Boolean,
    isBusy: Boolean,
    onVerify: () -> Unit,
    onCancel: () -> Unit,
    title: String = stringResource(2131952217),
    buttonText: String = stringResource(2131952220)
) {
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(24.dp),
        Alignment.CenterHorizontally
    ) {
        // A verified status shows only the status card between spacers; no title, details or
        // button are drawn.
        if (kycStatus == KycStatus.VERIFIED) {
            Spacer(Modifier.height(16.dp))
            VerificationStatusCard(
                VerificationStatus.VERIFIED,
                Modifier.padding(horizontal = AppDimens.screenHorizontalPadding)
            )
            Spacer(Modifier.height(40.dp))
        } else {
            Spacer(Modifier.height(16.dp))
            Text(
                title,
                Modifier.padding(horizontal = 24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = TextStyles.titleLarge
            )
            // Loading takes priority: while isLoading is true the spinner replaces the rejection
            // details, even when rejected is non-null.
            if (isLoading) {
                CircularProgressIndicator(
                    Modifier.size(28.dp),
                    MaterialTheme.colorScheme.primary,
                    2.dp
                )
            } else if (rejected != null) {
                // The review status is upper-cased so that "red" in any case matches. A null
                // status becomes an empty string and never matches.
                val reviewStatus = rejected.reviewStatus?.uppercase().orEmpty()
                // A RED review always shows its details; otherwise only when there is a comment or a label.
                if (reviewStatus == "RED" ||
                    !rejected.moderationComment.isNullOrBlank() ||
                    !rejected.rejectLabels.isNullOrEmpty()
                ) {
                    showDetails(rejected, Modifier.padding(horizontal = 24.dp))
                }
            }
            // The button stays visible while work runs but is disabled, and its selected state
            // follows isBusy.
            ActionButton(
                buttonText,
                {
                    // On every tap, onCancel runs before onVerify.
                    onCancel()
                    onVerify()
                },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = !isBusy,
                isSelected = isBusy,
                height = 50.dp,
                style = TextStyles.labelLarge
            )
        }
    }
}
