/*
 * Builds a confirmation sheet. showConfirmation wraps ButtonRowContent in an ExpandablePanel whose
 * title is the given title or a default string resource, and it draws nothing while show is false.
 * ButtonRowContent then calls showLabelButton for each row and takes overlayColor for its
 * dividers.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

object ConfirmationDialog {
    /**
     * The surface color at 6% alpha, also used by the row dividers.
     */
    val overlayColor: Color = AppColors.surface.copy(alpha = 0.06f)

    @Composable
    fun showConfirmation(
        show: Boolean,
        onDismissRequest: () -> Unit,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        title: String? = null
    ) {
        // The early return emits nothing, so a hidden sheet leaves composition entirely instead of
        // staying in a collapsed state.
        if (!show) {
            return
        }
        // The panel's onClick goes to onDismissRequest; the sheet only goes away once the caller
        // sets show to false.
        ExpandablePanel(
            onClick = onDismissRequest,
            text = title ?: stringResource(2131952191)
        ) {
            ButtonRowContent(onFirstAction, onSecondAction, onThirdAction)
        }
    }

    @Composable
    fun showLabelButton(value: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        // Remembered so the same interaction source survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // With indication null there is no press feedback. The caller's modifier comes before
        // clickable and padding, so the whole padded row responds to taps.
        Row(
            modifier = Modifier.fillMaxWidth()
                .then(modifier)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                .padding(horizontal = AppDimens.rowHorizontalPadding)
                .padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label take all the width left in the row.
            Text(
                text = value,
                modifier = Modifier.weight(1f),
                color = AppColors.icon,
                style = TextStyles.bodyMedium
            )
        }
    }
}
