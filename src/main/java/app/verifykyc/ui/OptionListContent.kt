/*
 * Adds document-type choice rows to a lazy list. Each option gets a full-width row whose
 * background shows whether it equals the current selection. Tapping a row reports that option and
 * then asks the caller to close. Every row is followed by a thin divider in the shared scrim
 * color.
 */
package app.verifykyc.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.kyc.model.DocumentType2
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/** One row per option, the selected one highlighted, each followed by a divider. */
internal fun LazyListScope.optionListContent(
    options: List<DocumentType2>,
    selected: DocumentType2,
    onSelect: (DocumentType2) -> Unit,
    onDismiss: () -> Unit
) {
    items(options) { item ->
        val isSelected = item == selected
        // The column groups the tappable row with its divider, so the two form one list item.
        Column(Modifier.fillMaxWidth()) {
            // Remembered per item so that clicks keep the same interaction source across
            // recompositions. Because it is paired with a null indication, taps show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(if (isSelected) AppColors.highlight else Color.Transparent)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Selection is reported before dismissal, so the caller already has the
                        // new value when the list is asked to close.
                        onSelect(item)
                        onDismiss()
                    }
                    .padding(horizontal = AppDimens.rowHorizontalPadding)
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 lets the title fill all the row width left after padding.
                Text(
                    item.title,
                    Modifier.weight(1f),
                    color = AppColors.textPrimary,
                    style = TextStyles.bodyMedium
                )
            }
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, scrimColor)
        }
    }
}
