/*
 * Lays out three full-width label rows from ConfirmationDialog in a fixed order, each tied to its
 * own callback, with one-dp dividers in the dialog's overlay color between them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens

// Content of the confirmation sheet: three label rows separated by thin dividers.
@Composable
fun ButtonRowContent(firstAction: () -> Unit, secondAction: () -> Unit, thirdAction: () -> Unit) {
    // The bottom padding is added once, below the last row only.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.sheetBottomPadding)) {
        ConfirmationDialog.showLabelButton(stringResource(2131952194), firstAction)
        // Dividers go only between rows, so three rows get two dividers.
        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, ConfirmationDialog.overlayColor)
        ConfirmationDialog.showLabelButton(stringResource(2131952195), secondAction)
        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, ConfirmationDialog.overlayColor)
        ConfirmationDialog.showLabelButton(stringResource(2131952193), thirdAction)
    }
}
