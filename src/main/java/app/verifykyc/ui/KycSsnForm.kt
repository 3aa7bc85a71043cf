/*
 * Lays out the SSN step of KYC as one column: a dismissible title card, an optional caller slot,
 * two headings, a numeric SSN field, a confirmation checkbox and a submit button. Every shown
 * value is read from AccountSsnUiState, and every user change leaves through a callback, so the
 * form keeps no state of its own. The caller must update the state on onSsnChange and
 * onConfirmedChange, or the field and checkbox will not change, and it must run the submission on
 * onSubmit.
 */
package app.verifykyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.account.flow.AccountSsnUiState
import app.ui.components.ActionButton
import app.ui.components.CheckboxToggle
import app.ui.components.MessageCard
import app.ui.components.SelectionField
import app.ui.components.TabModifiers
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import io.sentry.compose.SentryModifier.sentryTag

internal object KycSsnForm {
    /**
     * The text parameters default to string resources so callers can reuse the layout with other
     * wording. The content slot defaults to LambdaCache.defaultContent and is placed directly
     * below the title card.
     */
    @Composable
    fun ShowSsnForm(
        modifier: Modifier = Modifier,
        state: AccountSsnUiState,
        onSsnChange: (String) -> Unit,
        onConfirmedChange: (Boolean) -> Unit,
        onSubmit: () -> Unit,
        onBack: () -> Unit,
        title: String = stringResource(R.string.verify_kyc),
        subtitle: String = stringResource(R.string.verify_kyc),
        heading: String = stringResource(R.string.kyc_ssn_verify),
        submitLabel: String = stringResource(R.string.kyc_submit),
        content: @Composable ColumnScope.() -> Unit = LambdaCache.defaultContent,
    ) {
        val colors = MaterialTheme.colorScheme

        Column(
            modifier = TabModifiers.fullWidthOrScreen(modifier)
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        ) {
            // The card's dismiss action is wired to onBack, so closing the card leaves this step.
            MessageCard(
                title,
                onDismiss = onBack,
                bottomPadding = AppDimens.spacingMedium,
            )
            content()
            Text(
                text = subtitle,
                color = colors.onBackground,
                style = TextStyles.displaySmall,
            )
            Text(
                text = heading,
                color = colors.onBackground,
                style = TextStyles.titleMedium,
            )
            SelectionField(
                text = state.ssn,
                onValueChange = onSsnChange,
                label = stringResource(R.string.ssn),
                keyboardType = KeyboardType.Number,
                textColor = colors.onBackground,
            )
            // The checkbox label reuses KycSectionContent kind 0, passing the theme color scheme
            // that kind casts back.
            CheckboxToggle(
                checked = state.isConfirmed,
                onCheckedChange = onConfirmedChange,
                content = { KycSectionContent(0, colors) },
            )
            Spacer(Modifier.height(AppDimens.spacingMedium))
            // Submit is enabled only when the SSN has exactly nine characters, the box is ticked
            // and nothing is loading. For example, "12345678" with the box ticked stays disabled.
            // While loading, isSelected is true as well.
            ActionButton(
                modifier = Modifier.sentryTag("kyc-ssn-submit"),
                text = submitLabel,
                onClick = onSubmit,
                enabled = state.ssn.length == 9 && state.isConfirmed && !state.isLoading,
                isSelected = state.isLoading,
            )
            Spacer(Modifier.height(AppDimens.spacingLarge))
        }
    }
}
