/*
 * Shows the document-type picker inside an expandable panel, but only while visible. The panel
 * lists every DocumentType2 entry and highlights the one passed in as item.
 */
package app.verifykyc.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.kyc.model.DocumentType2
import app.ui.components.ExpandablePanel
import app.ui.theme.AppColors
import app.ui.theme.AppDimens

/**
 * A neutral color at 6% alpha, used for the dividers between option rows.
 */
val scrimColor = AppColors.neutral.copy(alpha = 0.06f)

/** Panel listing the document types to pick from. */
@Composable
public fun ConfirmDialog(
    visible: Boolean,
    item: DocumentType2,
    onDismiss: () -> Unit,
    onSelect: (DocumentType2) -> Unit
) {

    // When hidden, nothing is composed at all, so the panel and its list leave the composition.
    if (!visible) {
        return
    }

    // The panel's own click calls the same dismiss callback that rows call after a selection.
    ExpandablePanel(
        onClick = onDismiss,
        text = stringResource(2131952213),
        content = {
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppDimens.sheetBottomPadding)
            ) {
                optionListContent(DocumentType2.entries, item, onSelect, onDismiss)
            }
        }
    )
}
