/*
 * Every piece here is stateless. Visibility, the selected option and the option list all come from
 * the caller, and each tap is only reported back through a callback. FilterSelector only signals
 * that it was tapped; the caller then flips the isVisible it passes to SelectionSheet. The dialog
 * and the sheet both sit in an ExpandablePanel whose click is wired to the same dismiss callback
 * as their own cancel button.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.components.ExpandablePanel
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

// The small pieces of the saved-methods list (app.channels.picker.ChannelPicker): its confirm
// dialog, empty state, filter button and filter sheet.

/** A question with confirm and cancel; composed only while [isVisible]. */
@Composable
fun ConfirmationDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Returning before anything is composed drops the panel and all its remembered state while
    // hidden, so reopening starts afresh.
    if (!isVisible) return
    // The panel's own click and the cancel button both run onDismiss, so every way of leaving ends
    // in one callback.
    ExpandablePanel(onClick = onDismiss, text = title) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(text = message, color = AppColors.textPrimary, style = TextStyles.bodyLarge)
            // Confirming runs only onConfirm; the dialog stays shown until the caller sets
            // isVisible to false.
            PrimaryButton(text = confirmText, onClick = onConfirm)
            SecondaryButton(text = dismissText, onClick = onDismiss)
        }
    }
}

/** An image over a title and a message, centred. */
@Composable
fun EmptyState(modifier: Modifier, image: Painter, title: String, message: String) {
    // The caller's modifier is applied before fillMaxWidth. With CenterVertically, the group is
    // centred when the column gets more height than its content needs.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription leaves the image out of accessibility; the two texts carry the
        // meaning.
        Image(painter = image, contentDescription = null)
        Text(text = title, color = AppColors.textPrimary, style = TextStyles.titleLarge)
        Text(text = message, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
    }
}

/** The current filter's name in an outlined box; tapping it opens the filter choice. */
@Composable
fun FilterSelector(text: String, onClick: () -> Unit, modifier: Modifier) {
    // One shape serves both clip and border. Clipping before clickable keeps the touch ripple
    // inside the rounded outline, and padding after clickable keeps the padded area tappable.
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = modifier
            .clip(shape)
            .border(1.dp, AppColors.outline, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drop-down arrow is part of the label text itself, not a separate icon.
        Text(text = "$text ▾", color = AppColors.textPrimary, style = TextStyles.bodyLarge)
    }
}

/**
 * A sheet listing [options]; a tap reports the option and, with [dismissOnSelect], closes the sheet.
 * The selected option carries [selectedIndicator]. Composed only while [isVisible].
 */
@Composable
fun <T> SelectionSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    options: List<T>,
    onOptionSelected: (T) -> Unit,
    buttonText: String,
    title: String,
    optionKey: (T) -> Any,
    isOptionSelected: (T) -> Boolean,
    optionLabel: (T, Boolean) -> String,
    dismissOnSelect: Boolean,
    selectedIndicator: @Composable () -> Unit,
) {
    if (!isVisible) return
    ExpandablePanel(onClick = onDismiss, text = title) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            for (option in options) {
                // Keying by optionKey ties each row's composition to its option rather than its
                // position, so row state follows an option when the list is reordered.
                key(optionKey(option)) {
                    // The predicate is checked per option, so the label text and the indicator
                    // both follow whatever it returns, even for several rows.
                    val selected = isOptionSelected(option)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The choice is reported before the sheet closes. Without
                                // dismissOnSelect the sheet stays open for more picks.
                                onOptionSelected(option)
                                if (dismissOnSelect) onDismiss()
                            }
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = optionLabel(option, selected), color = AppColors.textPrimary, style = TextStyles.bodyLarge)
                        if (selected) selectedIndicator()
                    }
                }
            }
            // This button is shown even when options is empty, so the sheet can always be closed.
            SecondaryButton(text = buttonText, onClick = onDismiss)
        }
    }
}
