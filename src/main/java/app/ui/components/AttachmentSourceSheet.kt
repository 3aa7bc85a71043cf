/*
 * Composes a panel with three tappable source rows, each calling its own callback; the panel's
 * onClick gets onDismiss.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

/**
 * Where an attachment comes from: a file, an image from the gallery or a new photo. Nothing is
 * shown unless [visible].
 */
@Composable
fun AttachmentSourceSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onChooseFile: () -> Unit,
    onChooseImage: () -> Unit,
    onTakePhoto: () -> Unit,
) {
    // Returning early composes nothing, so the caller controls showing the sheet through visible.
    if (!visible) return
    ExpandablePanel(onClick = onDismiss, text = stringResource(R.string.attachment_source_title)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Rows do not dismiss the sheet themselves; closing after a choice is left to the
            // caller's callbacks.
            SourceRow(stringResource(R.string.attachment_source_file), onChooseFile)
            SourceRow(stringResource(R.string.attachment_source_image), onChooseImage)
            SourceRow(stringResource(R.string.attachment_source_photo), onTakePhoto)
        }
    }
}

@Composable
private fun SourceRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so taps on the padded area of the full-width
    // row count too.
    Text(
        text = text,
        style = TextStyles.titleLarge,
        color = AppColors.textPrimary,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = AppDimens.rowPadding, vertical = 18.dp),
    )
}
