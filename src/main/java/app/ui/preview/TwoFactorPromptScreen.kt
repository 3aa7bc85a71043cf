package app.ui.preview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.BodyText
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag

/**
 * Shows a message and an optional reference number the user can copy, then continues through
 * onNext.
 */
@Composable
fun showPromptScreen(
    message: String?,
    reference: String?,
    isLoading: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
) {
    // Context and clipboard are read here because the click lambdas below are not composable and
    // cannot read composition locals themselves.
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    WelviRo(
        step = VerificationStep.STEP_3,
        onBack = onBack,
        title = stringResource(R.string.settings_title_two_factor_input),
        subtitle = stringResource(R.string.settings_authentication_desc),
        horizontalAlignment = Alignment.Start,
    ) {
        // Top Margin
        Spacer(modifier = Modifier.size(20.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface, AppShapes.large)
                .padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.screen_security_promt_header),
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = TextStyles.titleLarge
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_sms),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
            }

            // Clipping before the background rounds the fixed 130dp square, even though the
            // background is drawn with RectangleShape.
            Box(
                modifier = Modifier
                    .padding(vertical = 15.dp)
                    .size(130.dp)
                    .clip(AppShapes.medium)
                    .background(AppColors.surfaceVariant, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // A null or blank message keeps the spinner showing even when isLoading is false.
                // In the else branch, message is smart-cast to non-null.
                if (isLoading || message.isNullOrBlank()) {
                    ProgressBar(size = 36.dp, strokeWidth = 6.dp)
                } else {
                    BodyText(
                        message = message,
                        modifier = Modifier.fillMaxSize().padding(AppDimens.Spacing.sm)
                    )
                }
            }

            // Reference box
            if (!reference.isNullOrBlank()) {
                // The whole reference block is skipped for a null or blank reference, so reference
                // is a non-null String inside it and in the copy lambda.
                Text(
                    text = stringResource(R.string.screen_security_promt_reference_number),
                    modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp),
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = TextStyles.titleMedium
                )
                // Clipping before the border keeps the content inside the rounded outline drawn by
                // the border.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(280.dp)
                        .clip(AppShapes.medium)
                        .border(1.dp, AppColors.outline, AppShapes.medium)
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.Spacing.xs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the reference all width the copy pill does not use, which
                    // keeps the pill at the end of the row.
                    Text(
                        text = reference,
                        modifier = Modifier.weight(1f),
                        color = AppColors.textSecondary,
                        style = TextStyles.titleMedium
                    )
                    // Copies the reference to the clipboard
                    Text(
                        text = stringResource(R.string.btn_copy),
                        modifier = Modifier
                            .height(30.dp)
                            .clip(RoundedCornerShape(50))
                            .background(AppColors.accent, RectangleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                role = Role.Button,
                                onClick = { clipboardManager.setText(AnnotatedString(reference)) }
                            )
                            .padding(horizontal = 20.dp, vertical = AppDimens.Spacing.xs),
                        color = AppColors.textSecondary,
                        style = TextStyles.bodyLarge
                    )
                }
            }
        }

        Spacer(modifier = Modifier.size(20.dp))

        // Ask question
        Text(
            text = stringResource(R.string.screen_security_promt_does_number_match),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textSecondary,
            textAlign = TextAlign.Start,
            style = TextStyles.bodyMedium
        )

        // "YES" response
        Text(
            text = stringResource(R.string.screen_security_promt_yes),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textSecondary,
            textAlign = TextAlign.Start,
            style = TextStyles.bodyMedium
        )

        Spacer(modifier = Modifier.size(10.dp))

        // Tapping the logo calls openPromptApp with the context captured above.
        Image(
            painter = painterResource(id = R.drawable.logo_promt),
            contentDescription = stringResource(R.string.a_key),
            modifier = Modifier
                .size(115.dp, 34.dp)
                .clickable { openPromptApp(context) },
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.size(20.dp))

        // Disabled while loading so onNext cannot fire during a pending load. The verify screen
        // instead passes its flag as isSelected, the button's busy state.
        ActionButton(
            text = stringResource(R.string.btn_next),
            onClick = onNext,
            modifier = Modifier.sentryTag("verification-gate-2fa-next"),
            enabled = !isLoading,
            style = TextStyles.titleLarge
        )
    }
}

/**
 * Opens the store's list of authenticator apps, where the user gets an app to add the key to. A
 * device with no store to answer does nothing.
 */
internal fun openPromptApp(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=authenticator"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No store on this device
    }
}
