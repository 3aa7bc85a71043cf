/*
 * Shows a bottom panel whose title and body text are chosen by the dialog type.
 */
package app.savings.ui

import app.R
import app.savings.DialogType
import app.ui.components.BottomPanel
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun showSelectionDialog(type: DialogType, onDismiss: () -> Unit) {
    // As an expression this when must cover every DialogType value, so a new type needs its own
    // title and description pair here.
    val (title, text) = when (type) {
        DialogType.STOCKS -> Pair(stringResource(R.string.title_stocks), stringResource(R.string.desc_stocks))

        DialogType.INTEREST -> Pair(
            stringResource(R.string.title_effective_interest),
            stringResource(R.string.desc_effective_interest)
        )

        DialogType.SHARE -> Pair(stringResource(R.string.title_savings_share), stringResource(R.string.desc_savings_share))
    }

    // Dismissal from the panel is forwarded unchanged to onDismiss.
    BottomPanel(
        onDismiss = onDismiss,
        title = title,
        fullWidth = false,
        showDrag = true
    ) {
        // The default horizontal padding is applied first, then 120dp of extra space below the
        // text inside the panel.
        Text(
            text = text,
            style = TextStyles.titleMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.paddingDefault)
                .padding(bottom = 120.dp)
        )
    }
}
