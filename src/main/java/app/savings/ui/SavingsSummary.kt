/*
 * Draws the summary step of a savings application. showApplyButton stacks a header with a back
 * action, the rate items from showItems, a terms checkbox and a confirm button. The caller owns
 * all state: isEnabled both checks the box and enables the button, so the button can be pressed
 * only after the caller feeds the accepted value back through onTermsChanged. The JvmName
 * annotation names the generated JVM class SavingsSummary.
 */
@file:JvmName("SavingsSummary")

package app.savings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.savings.SavingsRateSummaryItem
import app.ui.components.ActionButton
import app.ui.components.CheckboxToggle
import designsystem.ScreenHeader
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag

/**
 * Renders each item as a title and value pushed to opposite ends of a row, then an optional
 * description, then a divider. The divider follows every item, including the last. An empty list
 * gives an empty column.
 */
@Composable
fun showItems(modifier: Modifier, list: List<SavingsRateSummaryItem>) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        list.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(it.title, style = TextStyles.labelSmall)
                Text(it.value, style = TextStyles.labelSmall)
            }
            // Skips null, empty and whitespace-only descriptions. isNullOrBlank has ruled out null
            // here, and the !! only unwraps the nullable type.
            if (!it.description.isNullOrBlank()) {
                Text(
                    text = it.description!!,
                    modifier = Modifier.padding(top = 5.dp),
                    style = TextStyles.bodyMedium,
                    color = AppColors.secondaryText
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(top = 5.dp, bottom = 10.dp),
                thickness = 1.dp,
                color = AppColors.divider
            )
        }
    }
}

@Composable
fun showApplyButton(
    modifier: Modifier = Modifier,
    list: List<SavingsRateSummaryItem>,
    isEnabled: Boolean,
    showProgress: Boolean,
    onBackClick: () -> Unit,
    onTermsChanged: (Boolean) -> Unit,
    onConfirm: () -> Unit
) {
    // The horizontal page padding is appended to the caller's modifier. The children are spaced 16
    // dp apart and centered.
    Column(
        modifier = modifier.padding(horizontal = AppDimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScreenHeader(
            title = "Submit Application",
            onBack = onBackClick
        )

        showItems(modifier = Modifier.padding(bottom = 4.dp), list = list)

        // The box shows isEnabled instead of holding its own state. It changes only when the
        // caller passes a new value after onTermsChanged.
        CheckboxToggle(
            checked = isEnabled,
            onCheckedChange = onTermsChanged,
            content = TermsLambdaHolder.termsLambda
        )

        // sentryTag labels this button savings-apply for Sentry's Compose instrumentation.
        // showProgress reaches the button as isSelected.
        ActionButton(
            text = "Confirm",
            onClick = onConfirm,
            modifier = Modifier.sentryTag("savings-apply"),
            enabled = isEnabled,
            isSelected = showProgress,
            height = 50.dp,
            style = TextStyles.headlineSmall
        )
    }
}
