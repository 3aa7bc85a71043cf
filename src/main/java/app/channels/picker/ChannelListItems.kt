/*
 * Builds parts of a list of saved withdrawal methods: a tappable row with a logo, a label over a
 * value and caller-supplied header and trailing slots, a delete button, and a selection mark. The
 * delete button does not remove anything; it only writes the item's id into a MutableState that
 * the caller owns, so whatever reads that state decides what follows.
 */
package app.channels.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.WithdrawalSettingItem
import app.ui.components.UexLogoImage
import app.ui.components.showSelectionIcon
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.lordavo.app.R

// The rows of the saved-methods list (ChannelPicker).

object LabeledTextBlock {
    /** One tappable row: the logo, a label over its value, [header] at the end and [trailing] below. */
    @Composable
    fun showLabeledText(
        label: String,
        value: String,
        logoUrl: String,
        trailing: (@Composable () -> Unit)?,
        header: @Composable () -> Unit,
        onClick: () -> Unit,
    ) {
        // Modifier order matters here: the rounded background is drawn first, and clickable comes
        // before padding so that taps register across the whole padded row, not only over its
        // content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface, RoundedCornerShape(12.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                UexLogoImage(modifier = Modifier.size(32.dp), uexLogoUri = logoUrl)
                // Weight 1 gives the text column all the width the logo and header leave, which
                // pushes the header to the end edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = label, color = AppColors.textPrimary, style = TextStyles.titleLarge)
                    Text(text = value, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
                }
                header()
            }
            // When trailing is null, nothing is drawn under the row.
            trailing?.invoke()
        }
    }
}

/** The row's delete action: it only asks, by putting the method's id into [selectionState]. */
@Composable
fun ChannelItemActions(item: WithdrawalSettingItem, selectionState: MutableState<Int?>) {
    // Each tap overwrites any id already stored, so only the most recently tapped method is held.
    TextButton(onClick = { selectionState.value = item.id }) {
        Text(text = stringResource(R.string.channel_delete), color = AppColors.textSecondary)
    }
}

/** The mark of the selected option in a selection sheet. */
@Composable
fun SelectedIndicator() {
    // The flag is always true, so the icon is drawn in its selected form, 20 dp square.
    showSelectionIcon(true, Modifier.size(20.dp))
}
