/*
 * Renders a stacked block from caller-supplied values. It shows a title with an eye toggle, a
 * large subtitle, an optional tappable hint row, and a bottom status line. The composable keeps no
 * state of its own beyond interaction sources. The eye icon only changes when the caller flips
 * visible in response to onAction. User input leaves only through onAction and onSecondary.
 */
package app.chart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.showLabel
import app.ui.components.PagerState
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * Every parameter is required, including modifier, so callers must pass Modifier explicitly.
 */
@Composable
fun OptionRow(
    title: String,
    subtitle: String,
    hint: String,
    iconRes: Int,
    prefix: String,
    enabled: Boolean,
    readOnly: Boolean,
    visible: Boolean,
    onAction: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier is applied first and fillMaxWidth is appended. The block therefore
    // always spans its parent's width on top of whatever the caller sets.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: the title and the eye icon, spaced 10dp apart and vertically centred.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, style = TextStyles.headlineSmall)

            // Toggle without ripple feedback
            Icon(
                painter = painterResource(if (visible) R.drawable.visible else R.drawable.visible_off),
                contentDescription = title,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onAction,
                    ),
                tint = AppColors.iconTint
            )
        }

        // Visible subtitles go through showLabel with enabled forced true. Hidden ones
        // fall back to plain text with the same style and padding.
        if (visible){
            // The state argument is fixed to TotalBalance, whatever the inputs.
            showLabel(
                text = subtitle,
                enabled = true,
                state = PagerState.TotalBalance,
                modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
                textStyle = TextStyles.displaySmall,
            )
        }else{
            Text(
                text = subtitle,
                style = TextStyles.displaySmall,
                color = AppColors.textPrimary,
                modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
            )
        }

        // iconRes also acts as a gate. At zero or below, the none text is shown instead, and
        // onSecondary cannot be triggered. Example: iconRes 0 shows only the none label.
        if (iconRes > 0) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSecondary,
                ),
            ) {
                // hint and iconRes are both passed as format arguments to this string resource, so
                // iconRes is formatted as its integer value.
                Text(
                    text = stringResource(R.string.option_row_label_with_value, hint, iconRes),
                    style = TextStyles.titleMedium,
                    color = AppColors.textSecondary,
                )
                // The chevron has no content description, so accessibility services announce the
                // row only through its text.
                Icon(
                    painter = painterResource(R.drawable.expand_more),
                    contentDescription = null,
                    tint = AppColors.textSecondary,
                    modifier = Modifier.size(14.dp),
                )
            }
        } else {
            // This fallback has no click handler.
            Text(text = stringResource(R.string.none), style = TextStyles.titleMedium, color = AppColors.textSecondary)
        }

        // In read-only mode the whole bottom row is replaced by the coin string, so prefix and
        // enabled are not shown at all.
        if (readOnly) {
            Text(
                text = stringResource(R.string.coin),
                color = AppColors.textSecondary,
                style = TextStyles.bodyLarge,
                modifier = Modifier.padding(top = 3.dp)
            )
        } else {
            // Editable mode: a fixed label followed by the prefix, spaced 3dp apart.
            Row(
                modifier = Modifier.padding(top = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.second),
                    color = AppColors.textPrimary,
                    style = TextStyles.bodyLarge,
                )
                // enabled affects only this text's colour. It does not disable onAction or
                // onSecondary.
                Text(
                    text = prefix,
                    color = if (enabled) AppColors.statusEnabled else AppColors.statusDisabled,
                    style = TextStyles.bodyLarge
                )
            }
        }
    }
}
