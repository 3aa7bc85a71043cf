/*
 * Supplies four stateless composable lambdas with a LazyItemScope receiver, so a lazy list can add
 * each one as an item: a title, a centered progress indicator, a caption and a column of three
 * icon rows. All text comes from string resources. The title, caption and icon column share
 * AppDimens.horizontalPadding, which keeps their left edges aligned.
 */
package app.savings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

object SavingsLambdaHolder {
    val titleLambda: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.savings_example),
            style = TextStyles.bodyMedium,
            modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding)
        )
    }

    /**
     * Shows only a spinner, centered in a full-width box with 24 dp of padding on every side. Size
     * and stroke width are passed as plain Ints, and ProgressBar decides how to read them.
     */
    val rowLambda: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            ProgressBar(
                size = 48,
                strokeWidth = 6,
                color = AppColors.progressIndicator
            )
        }
    }

    /**
     * The caption uses the larger displayMedium style. It starts at the leading edge and has 15 dp
     * of space above and below.
     */
    val captionLambda: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.savings_example_caption),
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding, vertical = 15.dp),
            textAlign = TextAlign.Start,
            style = TextStyles.displayMedium,

            )
    }

    /**
     * The three rows are spaced 10 dp apart and aligned to the start. Each row gets a drawable
     * plus a label and caption that are already resolved from string resources, so SavingsIconsRow
     * receives plain strings.
     */
    val iconsLambda: @Composable (LazyItemScope.() -> Unit) = {
        Column(
            modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SavingsIconsRow(
                iconRes = R.drawable.ic_trend_up,
                label = stringResource(R.string.interest_accrued),
                caption = stringResource(R.string.interest_accrued_desc)
            )

            SavingsIconsRow(
                iconRes = R.drawable.ic_lightning,
                label = stringResource(R.string.auto_compound),
                caption = stringResource(R.string.savings_payment_frequency)
            )

            SavingsIconsRow(
                iconRes = R.drawable.ic_wallet,
                label = stringResource(R.string.interest_rate),
                caption = stringResource(R.string.withdraw_anytime)
            )

        }
    }
}
