/*
 * Holds composable lambdas for the withdraw screens. One draws a selectable filter chip whose
 * selected flag comes from the caller. The other draws a fixed localized title in the highlight
 * color.
 */
package app.channels.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.SelectableChip
import app.ui.theme.AppColors
import uistate.FilterChipOption

internal object WithdrawStyles {
    // The "all" option shows a localized label instead of its own text
    @JvmField
    internal val selectedChipStyle: @Composable (FilterChipOption, Boolean) -> Unit = { chip, selected ->
        val label = if (chip.key == "all") stringResource(2131953576) else chip.label
        SelectableChip(
            label = label,
            isSelected = selected,
            testTag = null,
            wrapSiblingsSelected = null,
        )
    }

    /**
     * Declared as a RowScope extension, so it can only be invoked inside a Row.
     */
    @JvmField
    internal val titleStyle: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131953553),
            color = AppColors.textHighlight,
        )
    }
}
