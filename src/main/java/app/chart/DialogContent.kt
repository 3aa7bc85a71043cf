@file:JvmName("DialogContent")

package app.chart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/** A dialog's message text. */
@Composable
fun MessageText(text: String) {
    Text(text = text, style = TextStyles.body, color = AppColors.textPrimary)
}

/** A dialog's text button. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = text, style = TextStyles.button, color = AppColors.actionText)
    }
}

/** A dialog's button with a leading icon. */
@Composable
fun IconLabelButton(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(app.R.drawable.ic_close), contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.iconTint)
        Text(text = text, style = TextStyles.button, color = AppColors.actionText)
    }
}

/**
 * A confirmation dialog titled [label] with the message [hint]. [onClick] confirms (when
 * [enabled]), [onLongClick] cancels and [onAction] handles a dismiss request. While [pressed] (the
 * action runs) the confirm button shows a spinner and nothing can be tapped; [focused] lets a tap
 * outside or back dismiss it.
 */
@Composable
fun ConfirmDialog(
    modifier: Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    enabled: Boolean,
    onAction: () -> Unit,
    label: String,
    hint: String,
    pressed: Boolean,
    focused: Boolean,
) {
    AlertDialog(
        onDismissRequest = { if (!pressed) onAction() },
        modifier = modifier,
        properties = DialogProperties(dismissOnBackPress = focused, dismissOnClickOutside = focused),
        title = { Text(text = label, style = TextStyles.title, color = AppColors.textPrimary) },
        text = { MessageText(hint) },
        confirmButton = {
            if (pressed) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.progressIndicator)
            } else if (enabled) {
                ActionButton(stringResource(app.R.string.confirm_dialog_confirm), onClick)
            }
        },
        dismissButton = {
            if (!pressed) ActionButton(stringResource(app.R.string.confirm_dialog_dismiss), onLongClick)
        },
        containerColor = AppColors.cardBackground,
    )
}
