/*
 * Lays out a centered card body: a title, an optional subtitle and a row of two equal-width
 * buttons, primary and secondary. isBusy disables both buttons together and also marks the
 * secondary one as selected.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.ui.zIndex

@Composable
fun ItemCardContent(
    width: Float,
    title: String,
    subtitle: String,
    onDismiss: () -> Unit,
    isBusy: Boolean,

    primaryLabel: String,
    onPrimaryClick: () -> Unit,

    secondaryLabel: String,
    onSecondaryClick: () -> Unit
)
{
    val verticalPadding = 20.dp
    val horizontalPadding = AppDimens.horizontalPadding

    // width is used only as the column's drawing order through zIndex. The column itself always
    // fills the available width, with horizontal padding from AppDimens and 20 dp top and 24 dp
    // bottom padding.
    Column(
        Modifier
            .fillMaxWidth()
            .zIndex(width)
            .padding(horizontal = horizontalPadding)
            .padding(top = verticalPadding, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = title,
            style = TextStyles.headlineLarge,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
        )
        // An empty subtitle is skipped, but the 16 dp spacer above it stays, so the gap from the
        // title to the buttons becomes 16 + 30 = 46 dp.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                color = AppColors.textPrimary,
                style = TextStyles.titleMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }

        Spacer(Modifier.height(30.dp))

        // Both buttons get weight 1f, so after the 20 dp gap they split the remaining width
        // evenly, and each is fixed at 50 dp high.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            PrimaryButton(
                text = primaryLabel,
                onClick = onPrimaryClick,
                enabled = !isBusy,
                height = 50.dp,
                modifier = Modifier.weight(1f)
            )

            // While busy, the secondary button shows as selected and is disabled, whereas the
            // primary button is only disabled.
            ActionButton(
                text = secondaryLabel,
                onClick = onSecondaryClick,
                isSelected = isBusy,
                enabled = !isBusy,
                height = 50.dp,
                modifier = Modifier.weight(1f),
                style = TextStyles.titleLarge
            )
        }

    }

}
