/*
 * Renders the opening screen of the verification flow by calling WelviRo with
 * VerificationStep.INTRO, the back callback and localized title and subtitle strings. Its content
 * slot holds a description, a highlighted info card and a start button, separated by spacers of
 * three theme heights. Taps on the button go straight to onStartClick.
 */
package app.ui.preview

import app.R
import app.ui.components.ActionButton
import app.ui.components.InfoCard
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import io.sentry.compose.SentryModifier.sentryTag

@Composable
public fun showVerificationStart(
    onBackClick: Function0<Unit>,
    onStartClick: Function0<Unit>,
): Unit {
    // The content lambda is passed to WelviRo as its content argument, and its items appear in the
    // order written. The Sentry tag on the button gives it a fixed name for Sentry's Compose
    // instrumentation.
    WelviRo(
        step = VerificationStep.INTRO,
        onBack = onBackClick,
        title = stringResource(R.string.verification_start_title),
        subtitle = stringResource(R.string.verification_start_subtitle),
        content = {
            Spacer(
                modifier = Modifier.height(AppDimens.textSpacing),
            )

            Text(
                text = stringResource(R.string.verification_start_description),
                color = AppColors.textSecondary,
                style = TextStyles.body,
            )

            Spacer(
                modifier = Modifier.height(AppDimens.sectionSpacing),
            )

            InfoCard(
                text = stringResource(R.string.verification_start_info),
                highlighted = true,
                cornerRadius = 10.dp,
            )

            Spacer(
                modifier = Modifier.height(AppDimens.buttonSpacing),
            )

            ActionButton(
                text = stringResource(R.string.verification_start_button),
                onClick = onStartClick,
                modifier = Modifier.sentryTag("verification-gate-start"),
                height = 50.dp,
                style = TextStyles.button,
            )
        }
    )
}
