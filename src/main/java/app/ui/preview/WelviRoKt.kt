/*
 * Shows a three-step verification checklist for one user. showWelviRo works out the first
 * unfinished step from the user's flags and renders one showOptionRow per step inside WelviRo with
 * VerificationStep.COMPLETE, followed by a submit button. Only the row that matches the computed
 * next step is highlighted and tappable, so the steps can only be opened in the order profile,
 * identity, two-factor. While loading with no user, a spinner replaces the rows and the button.
 * showOptionRow draws a fixed-height row with a title, a status text and a done or pending icon,
 * then a divider.
 */
package app.ui.preview

import app.R
import app.account.AccountSetupUser
import app.ui.components.ActionButton
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.interaction.MutableInteractionSource
import io.sentry.compose.SentryModifier.sentryTag

/**
 * All data comes from user and isLoading, and every action is passed on to a callback. When user
 * is null and isLoading is false, the rows still render, all marked not completed, with none
 * selected or tappable, and the submit button is disabled.
 */
@Composable
public fun showWelviRo(
    user: AccountSetupUser?,
    isLoading: Boolean,
    onBackClick: Function0<Unit>,
    onSubmitClick: Function0<Unit>,
    onPersonalClick: Function0<Unit>,
    onIdentityClick: Function0<Unit>,
    onTwoFactorClick: Function0<Unit>,
): Unit {
    // First step that is still open, or null when there is none
    val nextVerificationRoute = remember(user) {
        // The checks run in order, so the first false flag wins. For example, a complete profile
        // with isFullyVerified false and is2faEnabled false gives "identity", even though
        // two-factor is also open. remember(user) recomputes only when the user value changes by
        // equality.
        when {
            user == null -> null
            !user.isProfileComplete -> "personal"
            !user.isFullyVerified -> "identity"
            !user.is2faEnabled -> "two_factor"
            else -> null
        }
    }

    WelviRo(
        step = VerificationStep.COMPLETE,
        onBack = onBackClick,
        title = stringResource(R.string.acquire_product_master_keys_title),
        subtitle = stringResource(R.string.acquire_product_master_keys_subtitle),
        content = {
            Spacer(
                modifier = Modifier.height(AppDimens.sectionSpacing),
            )

            if (isLoading && user == null) {
                // Show loader while checking for verification step
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The spinner shows only while loading and no user is known yet. Once a user
                    // is present, the rows render even if isLoading is still true.
                    ProgressBar(
                        size = 46.dp,
                        color = AppColors.loader,
                    )
                }
            } else {
                // A row is done only when its flag is exactly true, so a null user counts as not
                // done. Selection and the click handler depend on the same route string. A row
                // that is not the next step gets onClick null and cannot be pressed.
                showOptionRow(
                    title = stringResource(R.string.acquire_dashboard_title),
                    status = if (user?.isProfileComplete == true) {
                        stringResource(R.string.verification_personal_completed)
                    } else {
                        stringResource(R.string.verification_personal_not_completed)
                    },
                    isDone = user?.isProfileComplete == true,
                    isSelected = nextVerificationRoute == "personal",
                    onClick = if (nextVerificationRoute == "personal") onPersonalClick else null,
                )

                // The identity row can only be tapped once the profile flag is true, because the
                // route check tests the profile first.
                showOptionRow(
                    title = stringResource(R.string.acquire_settings_title),
                    status = if (user?.isFullyVerified == true) {
                        stringResource(R.string.verification_identity_completed)
                    } else {
                        stringResource(R.string.verification_identity_not_completed)
                    },
                    isDone = user?.isFullyVerified == true,
                    isSelected = nextVerificationRoute == "identity",
                    onClick = if (nextVerificationRoute == "identity") onIdentityClick else null,
                )

                // The two-factor row comes last: it can be tapped only when the profile and
                // identity flags are both true and is2faEnabled is false.
                showOptionRow(
                    title = stringResource(R.string.acquire_stats_title),
                    status = if (user?.is2faEnabled == true) {
                        stringResource(R.string.verification_two_factor_completed)
                    } else {
                        stringResource(R.string.verification_two_factor_not_completed)
                    },
                    isDone = user?.is2faEnabled == true,
                    isSelected = nextVerificationRoute == "two_factor",
                    onClick = if (nextVerificationRoute == "two_factor") onTwoFactorClick else null,
                )

                Spacer(
                    modifier = Modifier.height(AppDimens.sectionSpacing),
                )

                // The button is enabled only when a user is present and all three flags are true,
                // which is the case where nextVerificationRoute is null for a non-null user.
                ActionButton(
                    text = stringResource(R.string.acquire_master_keys_start_verification_button),
                    onClick = onSubmitClick,
                    modifier = Modifier.sentryTag("verification-gate-dashboard"),
                    enabled = user != null && user.isProfileComplete && user.isFullyVerified && user.is2faEnabled,
                    height = 50.dp,
                    style = TextStyles.button,
                )
            }
        }
    )
}

/**
 * Draws one checklist entry. A null onClick disables the clickable modifier, so the row ignores
 * taps. A null indication means no ripple on press. The selected row gets the highlight
 * background, and the divider below uses the same highlight colour.
 */
@Composable
public fun showOptionRow(
    title: String,
    status: String,
    isDone: Boolean,
    isSelected: Boolean,
    onClick: (() -> Unit)?,
): Unit {
    // remember keeps one interaction source per row across recompositions, so one is not created
    // on every redraw.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (isSelected) AppColors.highlight else Color.Transparent,
                shape = RectangleShape,
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            ),
    ) {
        // The fixed 60 dp height minus 8 dp vertical padding top and bottom leaves 44 dp for the
        // title and status, which are stacked 5 dp apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    style = TextStyles.body,
                )

                // The status text turns the success colour once the step is done, matching the
                // done icon's tint.
                Text(text = status,
                    color = if (isDone) AppColors.success else AppColors.textPrimary,
                    style = TextStyles.caption,
                )
            }

            // Done rows show a 30 dp icon with 5 dp of inner padding, so the drawn image is 20 dp.
            // Pending rows use a smaller 15 dp icon in the primary text colour.
            if (isDone) {
                Icon(
                    painter = painterResource(R.drawable.ic_added),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp).padding(5.dp),
                    tint = AppColors.success,
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_pending),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = AppColors.textPrimary,
                )
            }
        }

        HorizontalDivider(thickness = 1.dp, color = AppColors.highlight)
    }

}
